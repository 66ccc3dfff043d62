/*
 * Show, hide and query contract for dialogs drawn inside the activity's view tree.
 */
package com.selsavex.zixun.widget;

public interface DecorViewDialogI {

    void dismiss();

    boolean isShowing();

    void show();
}
