/*
 * Downscales a bitmap while keeping its aspect ratio.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;

/**
 * Scales a bitmap down so that its longer side is at most the given size; a bitmap already within
 * it (or a size of 0 or less) comes back as the same object.
 */
public final class BitmapTransformer {

    public static Bitmap resize(Bitmap bitmap, int size) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (size <= 0 || longer <= size) {
            return bitmap;
        }
        // Integer math, floored, with a minimum of 1. For example, 4000x1000 at size 800 gives
        // 800x200, and 5000x3 gives 800x0, raised to 800x1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * size / longer),
                Math.max(1, bitmap.getHeight() * size / longer), true);
    }
}
