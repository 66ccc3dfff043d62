/*
 * A vertical drawer layout that leaves the back key unhandled and ignores touches while its top
 * drawer is closed. Both key callbacks return false for KEYCODE_BACK before the superclass can
 * act, so that key is not consumed here, and all other keys go to the superclass.
 */
package com.selsavex.zixun.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class BackEnableNavigationDrawer extends VerticalDrawerLayout {

    public BackEnableNavigationDrawer(Context context) {
        super(context);
    }

    public BackEnableNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEnableNavigationDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The superclass handles touches only while the top drawer is open; when it is closed, false
     * is returned so the touch is not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDrawerOpen(Gravity.TOP)) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
