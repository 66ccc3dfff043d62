/*
 * An edit text that tells a listener when the back key is released while the input method is
 * showing, before the input method handles that key.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：软键盘打开时按返回键先通知监听者（用来收起评论输入）
 */
public class MyEditText extends AppCompatEditText {

    public interface MyEditBackListener {
        void onBackPresPreIme();
    }

    private MyEditBackListener listener;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MyEditBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up is reported, so one back press calls the listener once; with no listener
        // set the key simply passes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onBackPresPreIme();
        }
        // The default result is returned, so normal back handling such as closing the keyboard
        // still happens.
        return super.onKeyPreIme(keyCode, event);
    }
}
