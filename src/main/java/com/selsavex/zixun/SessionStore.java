/*
 * Caches sign info and a session in memory, backed by the PrefsStore keys "sign_info" and
 * "session_id". Getters load lazily from the store under the read lock; setters change the store
 * and the cached field under the write lock. The context and appSource constructor arguments are
 * not kept.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.text.TextUtils;

import com.selsavex.common.qopenengine.SignInfo;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Handles caching session data.
 */
public class SessionStore implements SignInfoProvider, SessionProvider {
    public SignInfo signInfo;
    public Session session;
    public String appKey;
    public String appSecret;
    public final ReadWriteLock lock;

    public SessionStore(final Context context, String appKey, String appSecret, String appSource) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        lock = new ReentrantReadWriteLock();
    }

    @Override
    public SignInfo getSignInfo() {
        try {
            lock.readLock().lock();
            if (signInfo == null) {
                // When nothing is stored, the default "{}" is parsed.
                signInfo = SignInfo.parse(PrefsStore.getString(
                        "sign_info", "{}"));
            }
            return signInfo;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Session getSession() {
        try {
            lock.readLock().lock();
            if (session == null) {
                // The session is built once from the key, secret and stored id; later id changes
                // reach it through setSessionId.
                session = new Session(appKey, appSecret,
                        PrefsStore.getString("session_id"));
            }
            return session;
        } finally {
            lock.readLock().unlock();
        }
    }

    public void setSignInfo(SignInfo signInfo) {
        try {
            lock.writeLock().lock();
            this.signInfo = signInfo;
            // Null clears both the cache and the stored entry, so the next getSignInfo parses the
            // default "{}" again.
            if (signInfo == null) {
                PrefsStore.remove("sign_info");
            } else {
                PrefsStore.putString("sign_info", signInfo.toString());
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void setSessionId(String sessionId) {
        try {
            lock.writeLock().lock();
            // Null or empty ids remove the stored key, yet are still written into an already built
            // session.
            if (TextUtils.isEmpty(sessionId)) {
                PrefsStore.remove("session_id");
            } else {
                PrefsStore.putString("session_id", sessionId);
            }
            // A session not yet built picks up the stored id on its first getSession.
            if (session != null) {
                session.sessionId = sessionId;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
