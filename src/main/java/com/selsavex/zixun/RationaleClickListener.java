/*
 * Handles the buttons of a permission-rationale dialog. The positive button tells the rationale
 * callback it was accepted and then requests the permissions again through a PermissionRequester
 * built for the stored host; any other button reports denial to the rationale callback and then to
 * the permission callbacks with the full permission list. The host is resolved once, at
 * construction.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import pub.devrel.easypermissions.RationaleDialogFragment;

public class RationaleClickListener implements DialogInterface.OnClickListener {

    /**
     * Must end up a Fragment or an Activity; onClick throws for anything else, including null.
     */
    public Object host;
    public PermissionRequest request;
    public PermissionHelper.PermissionCallbacks callbacks;
    public PermissionHelper.RationaleCallbacks permissionCallback;

    public RationaleClickListener(PermissionHost host, PermissionRequest request,
                                  PermissionHelper.PermissionCallbacks callbacks, PermissionHelper.RationaleCallbacks permissionCallbacks) {
        // A parent fragment wins over the activity; without one the activity becomes the host.
        this.host = host.getParentFragment() != null ? host.getParentFragment() : host.getActivity();
        this.request = request;
        this.callbacks = callbacks;
        this.permissionCallback = permissionCallbacks;
    }

    public RationaleClickListener(RationaleDialogFragment dialogFragment,
                                  PermissionRequest request, PermissionHelper.PermissionCallbacks callbacks, PermissionHelper.RationaleCallbacks permissionCallbacks) {
        // The dialog's activity is the host here, so requests from this constructor never go
        // through a fragment.
        this.host = dialogFragment.getActivity();
        this.request = request;
        this.callbacks = callbacks;
        this.permissionCallback = permissionCallbacks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = request.requestCode;
        // Only BUTTON_POSITIVE counts as acceptance; negative, neutral or any other value takes
        // the denial path.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final String[] permissions = request.permissions;
            if (permissionCallback != null) {
                permissionCallback.onRationaleAccepted(requestCode);
            }
            if (host instanceof Fragment) {
                PermissionRequester.forFragment((Fragment) host)
                        .requestPermissions(requestCode, permissions);
            } else if (host instanceof Activity) {
                PermissionRequester.forActivity((Activity) host)
                        .requestPermissions(requestCode, permissions);
            } else {
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            if (permissionCallback != null) {
                permissionCallback.onRationaleDenied(requestCode);
            }
            // Denial reports every permission in the request, e.g. two requested permissions give
            // a two-item list.
            notifyPermissionsDenied();
        }
    }

    /**
     * Does nothing when no PermissionCallbacks were given; Arrays.asList gives a fixed-size list
     * backed by the request's array.
     */
    public final void notifyPermissionsDenied() {
        if (callbacks != null) {
            callbacks.onPermissionsDenied(request.requestCode, Arrays.asList(request.permissions));
        }
    }
}
