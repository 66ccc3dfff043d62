/*
 * Pull-to-refresh header made of one centred TextView, mapping each PtrUIHandler callback onto an
 * abstract method that receives the indicator and that view. Subclasses write the status text for
 * pulling, release, refreshing and completion, and the view handed to the layout is this object
 * itself.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 默认的下拉头部：一行状态文字，由子类按状态填写
 */
public abstract class PtrDefaultHeader extends LinearLayout implements PtrUIHandler {

    private final TextView statusView;

    public PtrDefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 16 dp of vertical padding converted to pixels, e.g. 48 px at density 3; it adds to the
        // measured header height, which is also the pull distance needed to refresh.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        statusView = new TextView(context);
        addView(statusView);
    }

    public abstract void onRefreshing(PtrIndicator ptrIndicator, TextView tvStatusInfo);

    public abstract void onRefreshComplete(PtrIndicator ptrIndicator, TextView tvStatusInfo);

    public abstract void onPullDown(PtrIndicator ptrIndicator, TextView tvStatusInfo);

    public abstract void onReleaseToRefresh(PtrIndicator ptrIndicator, TextView tvStatusInfo);

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onUIPullDown(PtrIndicator indicator) {
        onPullDown(indicator, statusView);
    }

    @Override
    public void onUIRelease(PtrIndicator indicator) {
        // Called on every release, whether or not the pull passed the refresh threshold, so the
        // text should read the indicator.
        onReleaseToRefresh(indicator, statusView);
    }

    @Override
    public void onUIRefreshBegin(PtrIndicator indicator) {
        onRefreshing(indicator, statusView);
    }

    @Override
    public void onUIRefreshComplete(PtrIndicator indicator) {
        onRefreshComplete(indicator, statusView);
    }
}
