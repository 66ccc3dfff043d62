/*
 * Abstract click listener that drops repeat clicks: a subclass receives onNoDoubleClick only for
 * clicks spaced more than a second apart, timed separately for each listener instance.
 */
package com.selsavex.zixun.widget.listener;

import android.view.View;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;

import java.util.Calendar;

/**
 * 防抖
 */
@Instrumented
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, NoDoubleClickListener.class);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict, so a click exactly 1000 ms after the last accepted one is
        // ignored; ignored clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
        MethodInfo.onClickEventEnd();
    }
}
