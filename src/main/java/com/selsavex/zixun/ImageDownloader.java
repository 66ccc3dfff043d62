/*
 * Starts image fetches keyed by URL and keeps each one pending until it finishes, so that cancel
 * can stop it. Success and failure both clear the entry before the ImageLoadCallback is called.
 * download is only another name for load.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 按地址取图，结果在主线程回调；cancel 后不再回调
 */
public class ImageDownloader {

    /**
     * Every read and write of this map locks on the map itself.
     */
    private static final Map<String, StatisticsManager.ImageFetch> PENDING = new HashMap<>();

    public static void load(final String url, final ImageLoadCallback callback) {
        final StatisticsManager.ImageFetch fetch = StatisticsManager.getInstance()
                .fetchImage(ImageRequest.fromUri(Uri.parse(url)), MyApp.getAppContext());
        synchronized (PENDING) {
            // A second load of the same URL replaces the first fetch here, so cancel then reaches
            // only the newer fetch.
            PENDING.put(url, fetch);
        }
        fetch.subscribe(new ImageCallback() {
            @Override
            public void onFailure(ResponseResult responseResult) {
                finish(url, fetch);
                callback.onFailureImpl(new ResponseResult<ImageResponse<ImageData>>(null, responseResult.getFailureCause()));
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                finish(url, fetch);
                callback.onNewResultImpl(bitmap);
            }
        }, MainScheduler.mainThread());
    }

    private static void finish(String url, StatisticsManager.ImageFetch fetch) {
        synchronized (PENDING) {
            // Removes the entry only while it is still this fetch, so an older fetch that finishes
            // late does not drop the entry of a newer load.
            if (PENDING.get(url) == fetch) {
                PENDING.remove(url);
            }
        }
    }

    public static void download(String url, ImageLoadCallback callback) {
        load(url, callback);
    }

    public static void cancel(String url) {
        StatisticsManager.ImageFetch fetch;
        synchronized (PENDING) {
            fetch = PENDING.remove(url);
        }
        if (fetch != null) {
            fetch.cancel();
        }
    }
}
