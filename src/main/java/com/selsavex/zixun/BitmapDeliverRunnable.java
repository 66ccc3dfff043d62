/*
 * Carries one finished bitmap to the task's listener. The status is always HTTP_OK, and the bitmap
 * is null after a failed load; a null listener drops the result.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;

import java.net.HttpURLConnection;

public class BitmapDeliverRunnable implements Runnable {
    private final BitmapLoadTask loadTask;
    private final Bitmap bitmap;

    public BitmapDeliverRunnable(BitmapLoadTask loadTask, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        BitmapLoader.BitmapLoadListener listener = loadTask.listener;
        if (listener != null) {
            listener.onBitmapLoaded(HttpURLConnection.HTTP_OK, bitmap);
        }
    }
}
