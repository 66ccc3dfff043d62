/*
 * A PopupWindow base class that dims the owning activity while the popup is shown and restores it
 * on dismiss. Each show override calls the platform method, then starts a 300 ms animator that
 * moves the window alpha from 1.0 to mShowAlpha; dismiss runs the reverse fade. setContentView
 * also installs a key listener so the back key dismisses the popup. The context must be an
 * Activity, because setWindowBackgroundAlpha casts it to reach the window.
 */
package com.selsavex.zixun.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow
{
    /**
     * Window alpha while the popup is shown; 0.5 leaves the activity half opaque.
     */
    private float mShowAlpha = 0.5F;
    private Context mContext;

    public BasePopupWindow(Context context)
    {
        mContext = context;
        // Subclasses can override these defaults after super() returns, as ArrayWheelPicker does
        // with height and animation style.
        initBasePopupWindow();
    }

    private void addKeyListener(View ContentView)
    {
        if (ContentView != null)
        {
            // The content view needs focus to receive key events, which lets the back key reach
            // the listener.
            ContentView.setFocusable(true);
            ContentView.setFocusableInTouchMode(true);
            ContentView.setOnKeyListener(new View.OnKeyListener()
            {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_BACK:
                            // Only the back key is consumed; any other key returns false and
                            // passes on.
                            BasePopupWindow.this.dismiss();
                            result = true;
                            break;
                    }
                    return result;
                }
            });
        }
    }

    private ValueAnimator dismissAnimator()
    {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(mShowAlpha, 1.0f);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                float alpha = (Float) valueAnimator.getAnimatedValue();
                setWindowBackgroundAlpha(alpha);
            }
        });
        alphaAnimator.setDuration(300);
        return alphaAnimator;
    }

    private void setWindowBackgroundAlpha(float alpha)
    {
        Activity context = (Activity) getContext();
        Window window = context.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The alpha applies to the whole activity window, so everything behind the popup fades
        // together.
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    private ValueAnimator showAnimator()
    {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, mShowAlpha);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                float alpha = (Float) valueAnimator.getAnimatedValue();
                setWindowBackgroundAlpha(alpha);
            }
        });
        alphaAnimator.setDuration(300);
        return alphaAnimator;
    }

    public void dismiss()
    {
        // The popup closes at once; afterwards only the backdrop fades back to full opacity over
        // 300 ms.
        super.dismiss();
        dismissAnimator().start();
    }

    public Context getContext()
    {
        return mContext;
    }

    public void initBasePopupWindow()
    {
        setAnimationStyle(android.R.style.Animation_Dialog);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A ColorDrawable with value 0 gives the popup a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        setFocusable(true);
    }

    public void setContentView(View contentView)
    {
        // A null view is ignored, and any earlier content stays in place.
        if (contentView != null)
        {
            // Measuring with both specs set to 0 (unspecified) gives the content a measured size
            // before showing, which callers can read to position the popup.
            contentView.measure(0, 0);
            super.setContentView(contentView);
            addKeyListener(contentView);
        }
    }

    public void showAsDropDown(View view)
    {
        super.showAsDropDown(view);
        // Each show call builds a fresh animator and starts it after the platform has shown the
        // popup.
        showAnimator().start();
    }

    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        super.showAtLocation(parent, gravity, x, y);
        showAnimator().start();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff)
    {
        super.showAsDropDown(anchor, xoff, yoff);
        showAnimator().start();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity)
    {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        showAnimator().start();
    }

}
