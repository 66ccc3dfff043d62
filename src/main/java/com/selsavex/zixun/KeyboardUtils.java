/*
 * Hides or shows the soft keyboard through InputMethodManager. The Activity variant hides it for
 * the currently focused view, and the View variant hides it for that view's window.
 * showKeyboardDelayed requests the keyboard after 500 ms on a Timer thread and cancels the timer
 * once the request has run.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            // With nothing focused there is no window token to pass, so the hide call is skipped.
            View view = activity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (RuntimeException ignored) {

        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void showKeyboardDelayed(final Activity activity, final View view) {
        if (activity == null) {
            return;
        }
        try {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                    // Cancelling ends the Timer's background thread once its single task has run.
                    timer.cancel();
                }
            }, 500);
        } catch (RuntimeException ignored) {

        }
    }
}
