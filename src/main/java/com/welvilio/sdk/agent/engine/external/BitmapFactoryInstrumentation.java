/*
 * Wraps BitmapFactory decode calls. Each one notes nanoTime before decoding; traced then logs the
 * source, the bitmap size and the elapsed milliseconds and hands the bitmap back unchanged.
 */
package com.welvilio.sdk.agent.engine.external;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvilio.sdk.agent.Welvilio;

import java.io.InputStream;

/**
 * 记录图片解码的耗时和尺寸
 */
public class BitmapFactoryInstrumentation {

    private static Bitmap traced(String source, long start, Bitmap bitmap) {
        // A failed decode logs "null" in place of a size and is still returned as null; a typical
        // line reads "file 1080x1920 15ms".
        Welvilio.record("bitmap", source + " " + (bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight())
                + " " + (System.nanoTime() - start) / 1000000L + "ms");
        return bitmap;
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        // Taken just before the decode, so the logged time covers decoding only.
        long start = System.nanoTime();
        return traced("file", start, BitmapFactory.decodeFile(path, options));
    }

    public static Bitmap decodeStream(InputStream in) {
        long start = System.nanoTime();
        return traced("stream", start, BitmapFactory.decodeStream(in));
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        long start = System.nanoTime();
        return traced("bytes", start, BitmapFactory.decodeByteArray(data, offset, length));
    }

    public static Bitmap decodeResource(Resources res, int id) {
        long start = System.nanoTime();
        return traced("resource", start, BitmapFactory.decodeResource(res, id));
    }
}
