/*
 * Shows a full-screen popup asking the user to confirm a delete. Each button disables itself and
 * dismisses the popup 50 ms later through the shared handler. Only the confirm button calls
 * onConfirm, and it does so synchronously, before the delayed dismissal runs. The popup is sized
 * to the default display and set focusable and outside-touchable.
 */
package com.selsavex.zixun.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.quavavo.meitu.R;

public class VideoDelPopWindow extends BasePopupWindow {


    private final Button mCancle;

    private final Button mConfirm;

    /**
     * Runs dismissals on the Looper of the thread that builds the popup.
     */
    public Handler mHandler = new Handler();

    /**
     * Shared by both buttons, so either one closes the popup the same way.
     */
    public Runnable dissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public VideoDelPopWindowListener mListener;


    public VideoDelPopWindow(Activity context, VideoDelPopWindowListener listener) {
        super(context);
        mListener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_popupwindow_video_del, null);


        mCancle = view.findViewById(R.id.text_view);
        mConfirm = view.findViewById(R.id.text_view1);
        //返回
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VideoDelPopWindow.class);
                // Disabling the button blocks repeat taps during the 50 ms before dismissal.
                mCancle.setEnabled(false);
                mHandler.postDelayed(dissRunnable, 50);
                MethodInfo.onClickEventEnd();
            }
        });

        //确认
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VideoDelPopWindow.class);
                mConfirm.setEnabled(false);
                mHandler.postDelayed(dissRunnable, 50);
                // Runs inside the click, so the listener acts while the popup is still showing.
                if (mListener != null) {
                    mListener.onConfirm();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // The popup covers the full default display size rather than wrapping its content.
        int pickerHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        int pickerWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(view);
        //设置整个PopupWindow的宽高
        this.setWidth(pickerWidth);
        this.setHeight(pickerHeight);

        // With focus enabled the popup takes key input, and touches outside it can close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    public interface VideoDelPopWindowListener {
        void onConfirm();
    }


}
