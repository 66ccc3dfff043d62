/*
 * Static wrappers around EasyPermissions for checking and requesting runtime permissions from an
 * Activity or a Fragment, where the request overloads differ only in name and forward to the same
 * call. The platform's result is passed to onPermissionResult, which lets EasyPermissions handle
 * its callbacks first. Only if every permission was granted does it then run, by reflection, each
 * receiver's methods marked with PermissionRequest for that request code.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 运行时权限，基于 EasyPermissions。全部授予后还会调用宿主上
 * {@link PermissionRequest} 标注了同一请求码的方法。
 */
public class PermissionHelper {

    /**
     * Aliases that let callers implement the EasyPermissions callbacks under this class's name.
     */
    public interface PermissionCallbacks extends EasyPermissions.PermissionCallbacks {
    }

    public interface RationaleCallbacks extends EasyPermissions.RationaleCallbacks {
    }

    public static boolean hasPermission(Context context, String permission) {
        return EasyPermissions.hasPermissions(context, permission);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public static void requestPermission(Activity host, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(host, rationale, requestCode, permissions);
    }

    public static void requestPermission(Fragment host, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(host, rationale, requestCode, permissions);
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(host, rationale, requestCode, permissions);
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(host, rationale, requestCode, permissions);
    }

    public static void request(Activity host, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(host, rationale, requestCode, permissions);
    }

    public static void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults,
                                          Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
        // 0 is the granted result, so any other value stops here; an empty grantResults array
        // passes as all granted.
        for (int result : grantResults) {
            if (result != 0) {
                return;
            }
        }
        // Receivers are processed in the order they were given.
        for (Object receiver : receivers) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Walks from the receiver's class up through its superclasses, stopping before Object, so
        // annotated methods declared in a base class are found too; a method annotated in both a
        // subclass and its superclass runs once per declaration.
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                PermissionRequest ann = method.getAnnotation(PermissionRequest.class);
                // Only parameterless methods match; an annotated method that takes arguments is
                // skipped without notice.
                if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        // Needed because getDeclaredMethods also returns private methods.
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (Exception e) {
                        // A failure thrown inside the method, or an access error, is rethrown
                        // unchecked together with the method's description.
                        throw new RuntimeException("cannot run " + method, e);
                    }
                }
            }
        }
    }
}
