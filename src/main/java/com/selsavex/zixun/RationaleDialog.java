/*
 * Shows a non-cancellable alert with confirm and cancel buttons, whose listeners may be null.
 * Every overload ends in the String form, which builds the dialog, shows it and returns it.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.quavavo.meitu.R;

/**
 * 申请权限前的说明对话框：确定后申请，取消走降级路径
 */
public class RationaleDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public static AlertDialog show(Context context, int tipRes, ConfirmListener confirm) {
        // Has no cancel listener, so cancel only closes the dialog.
        return show(context, context.getString(tipRes), confirm, null);
    }

    public static AlertDialog show(Context context, int tipRes, ConfirmListener confirm, CancelListener cancel) {
        return show(context, context.getString(tipRes), confirm, cancel);
    }

    public static AlertDialog show(Context context, String message, ConfirmListener confirm, CancelListener cancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.txt_confirm, (d, which) -> {
                    if (confirm != null) {
                        confirm.onConfirm();
                    }
                })
                .setNegativeButton(R.string.txt_cancel, (d, which) -> {
                    if (cancel != null) {
                        cancel.onCancel();
                    }
                })
                .create();
        // Shown before returning, so the caller gets a visible dialog it can dismiss.
        dialog.show();
        return dialog;
    }

    /**
     * Same as the three-argument show, taking an Activity.
     */
    public static AlertDialog showRationale(Activity activity, int tipRes, ConfirmListener confirm) {
        return show(activity, activity.getString(tipRes), confirm, null);
    }
}
