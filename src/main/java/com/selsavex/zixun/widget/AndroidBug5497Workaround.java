/*
 * Resizes an activity's content root so it fits above the on-screen keyboard. The private
 * constructor, reached through assistActivity, takes the first child of the content frame and
 * registers a global-layout listener. On each layout pass, possiblyResizeChildOfContent compares
 * the visible window height with the last height it saw and rewrites the child's layout height
 * when the two differ.
 */
package com.selsavex.zixun.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        // Precondition: the activity's content view must already be set, so that getChildAt(0)
        // returns its root.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        // The listener registered on the view tree holds the new instance, so the result is not
        // stored.
        new AndroidBug5497Workaround(activity);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the visible window frame; it shrinks while the keyboard covers part of the
        // window.
        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A loss of more than a quarter of the root height counts as a keyboard. With root
            // 1920 and visible 1000, the difference is 920, which exceeds 480, so the height
            // becomes 1000. With visible 1800 the difference is 120, so the full 1920 is restored.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // The height is recorded only after a change, so later layout passes at the same
            // height skip requestLayout.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
