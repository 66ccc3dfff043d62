/*
 * Wraps the platform RemoteUserInfo built from a package name, pid and uid so it can serve as a
 * key.
 */
package com.selsavex.zixun;

import android.media.session.MediaSessionManager;

public final class RemoteUserKey implements PlayerStateMarker {
  public final MediaSessionManager.RemoteUserInfo userInfo;

  public RemoteUserKey(String mPackageName, int mPid, int mUid) {
    userInfo = new MediaSessionManager.RemoteUserInfo(mPackageName, mPid, mUid);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RemoteUserKey)) return false;

    RemoteUserKey that = (RemoteUserKey) o;

    // Equality and hashCode both defer to the wrapped RemoteUserInfo, which keeps them consistent
    // for hash-based collections.
    return userInfo.equals(that.userInfo);
  }

  @Override public int hashCode() {
    return java.util.Objects.hash(userInfo);
  }
}
