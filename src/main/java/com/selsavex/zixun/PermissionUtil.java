/*
 * Adds a single-callback form of the result handler; the callback is the only receiver, so its own
 * PermissionRequest methods run once everything is granted.
 */
package com.selsavex.zixun;

/**
 * 运行时权限（即 PermissionHelper）；结果交回 Callback
 */
public class PermissionUtil extends PermissionHelper {

    public interface Callback extends PermissionHelper.PermissionCallbacks {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Callback callback) {
        onPermissionResult(requestCode, permissions, grantResults, callback);
    }
}
