/*
 * Keeps only the application context derived from the context given at construction.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * 统计上报的结果回调
 */
public class ReportCallback {

    private final Context context;

    public ReportCallback(Context context) {
        // Storing the application context rather than the given one keeps an Activity from being
        // held past its life.
        this.context = context.getApplicationContext();
    }
}
