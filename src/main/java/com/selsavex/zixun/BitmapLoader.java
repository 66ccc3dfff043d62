/*
 * Starts one background download per call; the listener later gets the resized bitmap, or null, on
 * the main thread.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;

public class BitmapLoader {
    public interface BitmapLoadListener {
        void onBitmapLoaded(int code, Bitmap bitmap);
    }

    public void loadBitmap(String url, int size, BitmapLoadListener listener) {
        new BitmapLoadTask(this, size, listener).execute(url);
    }
}
