/*
 * Fetches image bytes on a pool of three threads, decodes them to a Bitmap and reports success or
 * failure through the caller's executor. Network images are looked up in CacheManager's main file
 * cache by their full URI string and stored there after a successful download; file URIs and any
 * other values are read as local paths. A fetch can be cancelled at any time, and a cancelled
 * fetch reports nothing, though work already running still finishes.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 取图：先查磁盘缓存，没有时下载（http/https）或读本地文件，存入缓存后解码
 */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();
    /**
     * At most three loads run at once; further subscribes wait in the pool's queue.
     */
    private final ExecutorService fetchPool = Executors.newFixedThreadPool(3);

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public ImageFetch fetchImage(ImageRequest request, Context context) {
        // The context is unused; only the request's source URI is kept, and no work starts until
        // subscribe.
        return new ImageFetch(request.getSourceUri());
    }

    public class ImageFetch {
        private final Uri uri;
        /**
         * volatile so a cancel on any thread is seen by the pool thread and by the delivery
         * executor.
         */
        private volatile boolean cancelled;

        ImageFetch(Uri uri) {
            this.uri = uri;
        }

        public void cancel() {
            cancelled = true;
        }

        public void subscribe(final ImageCallback callback, final java.util.concurrent.Executor executor) {
            // Each subscribe starts its own load, so subscribing twice reads or downloads twice
            // unless the bytes are already cached.
            fetchPool.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    Throwable error = null;
                    try {
                        byte[] data = load(uri);
                        // decodeByteArray returns null instead of throwing for data it cannot
                        // decode, hence the explicit IOException.
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bitmap == null) {
                            throw new IOException("Cannot decode image " + uri);
                        }
                    } catch (Throwable t) {
                        // Catching Throwable turns every failure, including running out of memory
                        // during decode, into a reported failure.
                        error = t;
                    }
                    // Checked before and again after the hop to the executor, so a cancel that
                    // arrives in between still suppresses the callback.
                    if (cancelled) {
                        return;
                    }
                    final Bitmap result = bitmap;
                    final Throwable cause = error;
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (cancelled) {
                                return;
                            }
                            if (cause != null) {
                                // Failures carry a null result and the cause inside
                                // ResponseResult.
                                callback.onFailure(new ResponseResult<>(null, cause));
                            } else {
                                callback.onSuccess(result);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 图片的字节；网络图片经过 CacheManager 的大图缓存
     */
    public static byte[] load(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // The key is the whole URI text, so the same image with a different query string is
            // cached separately.
            CacheKey key = new CacheKey(uri.toString());
            CacheManager.FileCache cache = CacheManager.getInstance().getMainFileCache();
            if (cache.hasKey(key)) {
                // A cache hit skips the network entirely.
                return readAll(new java.io.FileInputStream(((CacheResource) cache.getResource(key)).getFile()));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
            // Ten-second limits on connecting and on each read, so a stalled server fails the
            // fetch instead of holding a pool thread.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try {
                // Any status outside 200 to 299 fails, for example 404 divided by 100 is 4, so it
                // throws.
                if (conn.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " for " + uri);
                }
                byte[] data = readAll(conn.getInputStream());
                // Bytes are cached only after a complete, successful read.
                cache.insert(key, data);
                return data;
            } finally {
                // disconnect runs on success and on failure alike.
                conn.disconnect();
            }
        }
        String path = "file".equals(scheme) ? uri.getPath() : uri.toString();
        return readAll(new java.io.FileInputStream(path));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed on success and on failure, so callers must not reuse it.
            IoUtil.close(in);
        }
    }
}
