/*
 * Shows one CommonDialog at a time through the static currentDialog. Each call dismisses a dialog
 * that is still showing, builds a new one on the given context, sets title, content, buttons and
 * cancelability, and shows it. A null context does nothing. Any exception during setup or show is
 * printed and swallowed, so callers get no failure signal. getCurrentDialog exposes the most
 * recently created dialog.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.View;

public class DialogHelper {

    /**
     * Shared by every caller without synchronization. It is reset only when showDialog replaces a
     * showing dialog, so it can still refer to one that is already closed.
     */
    public static CommonDialog currentDialog;

    public static void showDialog(Context context, String title, String content, String btnHint, int style, View.OnClickListener clickListener, boolean isCancelable) {
        if (context != null) {
            try {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }
                currentDialog = new CommonDialog(context);
                currentDialog.init();
                currentDialog.setTitle(title);
                currentDialog.setContent(content);
                // Style is applied only in this one-button path; the two-button path leaves it at
                // CommonDialog's default.
                currentDialog.setStyle(style);
                currentDialog.setCancelable(isCancelable);
                currentDialog.setPositiveButton(btnHint, clickListener);
                currentDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showDialogWithTwoButtons(Context context, String title, String content, String confirmText, String cancelText, View.OnClickListener confirmClickListener, View.OnClickListener cancelClickListener, boolean isCancelable) {
        if (context != null) {
            try {
                // A previous dialog that is no longer showing is simply overwritten, without a
                // dismiss call.
                if (currentDialog != null) {
                    if (currentDialog.isShowing()) {
                        currentDialog.dismiss();
                    }
                }
                currentDialog = new CommonDialog(context);
                currentDialog.init();
                currentDialog.setTitle(title);
                currentDialog.setContent(content);
                currentDialog.setCancelable(isCancelable);
                currentDialog.setPositiveButton(confirmText, confirmClickListener);
                currentDialog.setNegativeButton(cancelText, cancelClickListener);
                currentDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static CommonDialog getCurrentDialog() {
        return currentDialog;
    }
}
