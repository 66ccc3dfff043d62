/*
 * Shows bubble tips in a PopupWindow next to an anchor view. Each showTips call builds a new
 * instance, which inflates the bubble layout, configures the window and records it in the static
 * latest, so dismissTips can close the most recently created bubble. Two of the overloads choose a
 * corner from the screen region that holds the anchor, and the third takes the corner from the
 * caller. The corner selects a matching background drawable and animation, and the bubble is then
 * measured and placed above or below the anchor.
 */
package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsavex.zixun.DensityUtils;
import com.quavavo.meitu.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 气泡提示框
 */
public class Tips {

    private static final int LB = 2;
    private static final int LT = 0;
    private static final int RB = 3;
    private static final int RT = 1;
    /**
     * Gap in raw pixels between the anchor and the bubble, used for most placements.
     */
    public static final int THRESHOLD = 20;
    private final PopupWindow mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private final View mRootView;
    private final TextView mTextView;

    /**
     * Instances are created only by showTips. Each construction overwrites latest, so dismissTips
     * can reach only the newest bubble.
     */
    private Tips(Context context) {
        mPopupWindow.setFocusable(true);
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_tips, null, false);// 创建一个View,即气泡View
        mTextView = mRootView.findViewById(R.id.text_view);
        mPopupWindow.setContentView(mRootView);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//如果不设置PopupWindow的背景，有些版本就会出现一个问题：无论是点击外部区域还是Back键都无法dismiss掉PopupWindow
        mPopupWindow.setOutsideTouchable(true);//点击空白区域取消显示
        latest = mPopupWindow;
    }

    /** 最近建立的气泡 */
    private static PopupWindow latest;

    /** 关闭最近显示的气泡 */
    public static void dismissTips() {
        // A null value means no tip has been created yet; the isShowing check skips a bubble that
        // is already closed.
        if (latest != null && latest.isShowing()) {
            latest.dismiss();
        }
    }

    /**
     * Corner codes for the bubble: the auto-placing overloads use lt and rt for an anchor in the
     * upper region and lb and rb for the lower region, and choose lt or lb when the anchor is in
     * the left half.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Corner {
        int rt = 1;
        int rb = 3;
        int lt = 0;
        int lb = 2;
    }

    /**
     * Auto-placed tip. For an anchor in the upper region the bubble opens below it, with its right
     * edge aligned to the anchor's right edge; otherwise it sits above, centred horizontally on
     * the anchor's left edge. A null anchor does nothing.
     */
    public static void showTips(Context context, CharSequence text, final View anchor) {
        if (anchor == null) return;
        final Tips tips = new Tips(context);
        final Resources res = context.getResources();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Quadrant test in screen coordinates, where the vertical midpoint is shifted down by the
        // status bar and action bar heights. Example: on a 2000 px screen with a 60 px status bar
        // and a 112 px action bar, an anchor at y=1100 counts as top, since 1100 < 1000 + 172.
        boolean isLeft = location[0] < (width / 2);
        boolean isTop = location[1] < (height / 2 + DensityUtils.getStatusBarHeight(context) + res.getDimensionPixelSize(R.dimen.actionBarSize));

        @Corner int corner;

        if (isTop) {
            corner = isLeft ? Corner.lt : Corner.rt;
        } else {
            corner = isLeft ? Corner.lb : Corner.rb;
        }

        // The -1 defaults survive only if corner holds none of the four codes, which the branches
        // above never produce.
        int animationStyle = -1;
        int backgroundRes = -1;

        switch (corner) {
            case Corner.rt:
                backgroundRes = R.drawable.bg_tips_rt;
                animationStyle = R.style.Animation_Popup_FROM_RT;
                break;
            case Corner.rb:
                backgroundRes = R.drawable.bg_tips_rb;
                animationStyle = R.style.Animation_Popup_FROM_RB;
                break;
            case Corner.lt:
                backgroundRes = R.drawable.bg_tips_lt;
                animationStyle = R.style.Animation_Popup_FROM_LT;
                break;
            case Corner.lb:
                backgroundRes = R.drawable.bg_tips_lb;
                animationStyle = R.style.Animation_Popup_FROM_LB;
                break;
        }
        tips.mPopupWindow.setAnimationStyle(animationStyle);
        tips.mRootView.setBackgroundResource(backgroundRes);
        tips.mTextView.setText(text);

        if (isTop) {
            // measure(0, 0) passes UNSPECIFIED specs, so the bubble reports its natural size and
            // getMeasuredWidth and getMeasuredHeight can position it before it is shown.
            tips.mRootView.measure(0, 0);
            tips.mPopupWindow.showAtLocation(anchor,
                    Gravity.NO_GRAVITY,
                    location[0] - tips.mRootView.getMeasuredWidth() + anchor.getWidth(),
                    location[1] + anchor.getHeight() + THRESHOLD);
        } else {
            tips.mRootView.measure(0, 0);
            tips.mPopupWindow.showAtLocation(anchor,
                    Gravity.NO_GRAVITY,
                    location[0] - tips.mRootView.getMeasuredWidth() / 2,
                    location[1] - tips.mRootView.getMeasuredHeight() - THRESHOLD);
        }

    }

    /**
     * Variant that returns the shown window and calls clickListener.close whenever that window is
     * dismissed. The anchor must not be null. Top corners open below the anchor with a 6 dp gap,
     * and bottom corners open above it with a gap of THRESHOLD. Right corners align the bubble's
     * right edge with the anchor's; left corners start 40 px left of the anchor's horizontal
     * centre.
     */
    public static PopupWindow showTips(final Context context, CharSequence text, final View anchor, final ClickListener clickListener) {
        final Tips tips = new Tips(context);
        final Resources res = context.getResources();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        boolean isLeft = location[0] < (width / 2);
        boolean isTop = location[1] < (height / 2 + DensityUtils.getStatusBarHeight(context) + res.getDimensionPixelSize(R.dimen.actionBarSize));

        @Corner int corner;

        if (isTop) {
            corner = isLeft ? Corner.lt : Corner.rt;
        } else {
            corner = isLeft ? Corner.lb : Corner.rb;
        }

        int animationStyle = -1;
        int backgroundRes = -1;

        switch (corner) {
            case Corner.rt:
                animationStyle = R.style.Animation_Popup_FROM_RT;
                backgroundRes = R.drawable.bg_tips_rt;
                break;
            case Corner.rb:
                animationStyle = R.style.Animation_Popup_FROM_RB;
                backgroundRes = R.drawable.bg_tips_rb;
                break;
            case Corner.lt:
                animationStyle = R.style.Animation_Popup_FROM_LT;
                backgroundRes = R.drawable.bg_tips_lt;
                break;
            case Corner.lb:
                animationStyle = R.style.Animation_Popup_FROM_LB;
                backgroundRes = R.drawable.bg_tips_lb;
                break;
        }
        tips.mPopupWindow.setAnimationStyle(animationStyle);
        tips.mRootView.setBackgroundResource(backgroundRes);
        tips.mTextView.setText(text);

        // The listener is registered before showing, so an outside-touch or back-key dismissal
        // also reaches it.
        tips.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(clickListener != null) {
                    clickListener.close();
                }
            }
        });

        tips.mRootView.measure(0, 0);
        switch (corner) {
            case Corner.rt:
                tips.mPopupWindow.showAtLocation(anchor,
                        Gravity.NO_GRAVITY,
                        location[0] - tips.mRootView.getMeasuredWidth() + anchor.getWidth(),
                        location[1] + anchor.getHeight() + DensityUtils.dp2px(6.0F));
                break;
            case Corner.rb:
                tips.mPopupWindow.showAtLocation(anchor,
                        Gravity.NO_GRAVITY,
                        location[0] - tips.mRootView.getMeasuredWidth() + anchor.getWidth(),
                        location[1] - tips.mRootView.getMeasuredHeight() - THRESHOLD);
                break;
            case Corner.lb:
                tips.mPopupWindow.showAtLocation(anchor,
                        Gravity.NO_GRAVITY,
                        location[0] + anchor.getWidth() / 2 - 40,
                        location[1] - tips.mRootView.getMeasuredHeight() - THRESHOLD);
                break;
            case Corner.lt:
                tips.mPopupWindow.showAtLocation(anchor,
                        Gravity.NO_GRAVITY,
                        location[0] + anchor.getWidth() / 2 - 40,
                        location[1] + anchor.getHeight() + DensityUtils.dp2px(6.0F));
                break;
        }
        return tips.mPopupWindow;
    }

    /**
     * The caller-chosen corner decides the background and animation, but vertical placement still
     * follows the quadrant test on the anchor's y. In the upper region the bubble opens below with
     * right edges aligned; otherwise it sits above with its right edge at the anchor's centre. A
     * null anchor does nothing.
     */
    public static void showTips(Context context, CharSequence text, final View anchor, @Corner int corner) {
        if (anchor == null) return;
        final Tips tips = new Tips(context);
        Resources res = context.getResources();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        boolean isTop = location[1] < (height / 2 + DensityUtils.getStatusBarHeight(context) + res.getDimensionPixelSize(R.dimen.actionBarSize));

        // A corner outside the four codes leaves both values at -1, and they are passed on
        // unchanged.
        int animationStyle = -1;
        int backgroundRes = -1;

        switch (corner) {
            case Corner.rt:
                backgroundRes = R.drawable.bg_tips_rt;
                animationStyle = R.style.Animation_Popup_FROM_RT;
                break;
            case Corner.rb:
                backgroundRes = R.drawable.bg_tips_rb;
                animationStyle = R.style.Animation_Popup_FROM_RB;
                break;
            case Corner.lt:
                backgroundRes = R.drawable.bg_tips_lt;
                animationStyle = R.style.Animation_Popup_FROM_LT;
                break;
            case Corner.lb:
                backgroundRes = R.drawable.bg_tips_lb;
                animationStyle = R.style.Animation_Popup_FROM_LB;
                break;
        }
        tips.mPopupWindow.setAnimationStyle(animationStyle);
        tips.mRootView.setBackgroundResource(backgroundRes);
        tips.mTextView.setText(text);

        if (isTop) {
            // Showing is posted to the anchor's queue, so the captured location can be stale by
            // the time it runs.
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    tips.mRootView.measure(0, 0);
                    tips.mPopupWindow.showAtLocation(anchor,
                            Gravity.NO_GRAVITY,
                            location[0] - tips.mRootView.getMeasuredWidth() + anchor.getWidth(),
                            location[1] + anchor.getHeight() + THRESHOLD);
                }
            });
        } else {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    tips.mRootView.measure(0, 0);
                    tips.mPopupWindow.showAtLocation(anchor,
                            Gravity.NO_GRAVITY,
                            location[0] - tips.mRootView.getMeasuredWidth() + anchor.getWidth() / 2,
                            location[1] - tips.mRootView.getMeasuredHeight() - THRESHOLD);
                }
            });
        }

    }


    /**
     * Called when the window returned by the showTips overload that accepts this listener is
     * dismissed.
     */
    public interface ClickListener {
        void close();
    }
}
