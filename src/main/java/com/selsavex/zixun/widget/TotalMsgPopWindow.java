/*
 * Shows a full-screen popup with an optional icon and a colored title, slides its content in from
 * above and dismisses itself on a timer. The constructor does all of the setup, including starting
 * the animation and scheduling the dismissal. The caller only has to show the window, but the
 * timer is counted from construction, not from when the window is shown.
 */
package com.selsavex.zixun.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavavo.meitu.R;

/**
 * 数量统计的提示popwindow
 */
public class TotalMsgPopWindow extends PopupWindow{
    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper and runs
     * dissRunnable there. Construct the popup on a thread that has a Looper, normally the main
     * thread.
     */
    public Handler mHandler = new Handler();

    public TotalMsgPopWindow(Activity context, Drawable drawable, String titile, int stringId) {
        super(context);
        LayoutInflater mLayoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView =mLayoutInflater.inflate(
                R.layout.layout_popupwindow_totalmsg, null);
        ImageButton mImageView =(ImageButton)mView.findViewById(R.id.image_view);
        LinearLayout mLinearLayout = (LinearLayout)mView.findViewById(R.id.container);
        if (drawable != null){
            mImageView.setImageDrawable(drawable);
        }else {
            mImageView.setVisibility(View.GONE);
        }
        TextView mTextView = (TextView)mView.findViewById(R.id.text_view);
        // stringId is passed to getColor, so it must be a color resource id, not a string id.
        mTextView.setTextColor(context.getResources().getColor(stringId));
        mTextView.setText(titile);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(mView);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.trans_bg));
        // Width and height both match the parent, so the popup covers the screen. Being focusable
        // lets the back key close it before the timer fires.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x0000));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 从上方滑入，1.5秒后自动关闭
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mLinearLayout, "translationY", -200, 0);
        mAnimator.setDuration(500);
        mAnimator.start();
        mHandler.postDelayed(dissRunnable, 1500);
    }

    public Runnable dissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

}
