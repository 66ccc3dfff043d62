/*
 * Fetches one advertisement as a background task, saves its first record as JSON, and caches its
 * image on local storage. execute builds the query with buildParams and enqueues the call. On a
 * successful, non-empty "success" response it calls showItem, then submits an ImageDownloadTask to
 * a new single-thread executor. The task copies a file already held in the image pipeline's disk
 * caches when one exists; otherwise it fetches the bitmap and writes it as "ad_page.jpg" under
 * IMAGE_DIR. Results reach MyApp through its connected flag and ad image path, and an unsuccessful
 * or empty response clears the stored ad info.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.Retrofit2Instrumentation;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.service.BackgroundTaskService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class AdLoader implements BackgroundTaskService.Task {
    /**
     * Static bridge that the anonymous callback in execute uses to run showItem on the enclosing
     * loader.
     */
    public static void callShowItem(AdLoader loader, Context context, AdEntity.AdItem adItem) {
        loader.showItem(context, adItem);
    }

    @Override
    public void execute(final Context context, Bundle bundle) {
        // The query built by buildParams asks for page index 0 with a page size of 1, and only
        // that first record is used below.
        Call<AdEntity> adCall = ApiClient.createApiService().getAdList(buildParams());
        Callback<AdEntity> callback = new Callback<AdEntity>() {
            @Override
            public void onFailure(Call<AdEntity> call, Throwable th) {
            }

            @Override
            public void onResponse(Call<AdEntity> call, Response<AdEntity> response) {
                // An HTTP error or missing response counts as no ad, so the saved ad is dropped
                // and MyApp is marked disconnected.
                if (response == null || !response.isSuccessful()) {
                    AppPrefs.clearAdInfo();
                    MyApp.getInstance().setConnected(false);
                    return;
                }
                AdEntity body = response.body();
                // The status must equal "success" exactly and the record list must be non-empty,
                // otherwise the same reset as above applies.
                if (body == null || !body.getStatus().equals("success") || body.getRecords() == null || body.getRecords().size() <= 0) {
                    AppPrefs.clearAdInfo();
                    MyApp.getInstance().setConnected(false);
                    return;
                }
                AdEntity.AdItem adItem = body.getRecords().get(0);
                // The ad JSON is saved before the image download starts, so it stays stored even
                // if the image later fails.
                AdLoader.callShowItem(AdLoader.this, context, adItem);
                // Each response creates its own single-thread executor, so the download runs off
                // the callback thread. The connected flag becomes true only when the task reports
                // an image path.
                Executors.newSingleThreadExecutor().submit(new ImageDownloadTask(context, adItem.getImageUrl(), new ImageDownloadTask.DownloadCallback() {
                    @Override
                    public void onSuccess(String str) {
                        MyApp.getInstance().setConnected(true);
                        MyApp.getInstance().setAdImagePath(str);
                    }

                    @Override
                    public void onFailure() {
                        MyApp.getInstance().setConnected(false);
                    }
                }));
            }
        };
        // Routes the request through the monitoring SDK's instrumentation
        if (!(adCall instanceof Call)) {
            adCall.enqueue(callback);
        } else {
            Retrofit2Instrumentation.enqueue(adCall, callback);
        }
    }

    /**
     * Keys page_index and page_size select a single item, and channel_code comes from AppPrefs
     * with its flag set to true.
     */
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page_index", 0);
        hashMap.put("page_size", 1);
        hashMap.put("channel_code", AppPrefs.getChannel(true));
        hashMap.put("app_version", "1.2.7");
        hashMap.put("platform", "Android");
        return hashMap;
    }

    /**
     * Persists the ad item through AppPrefs after serializing it with GsonHelper.
     */
    public final void showItem(Context context, AdEntity.AdItem adItem) {
        AppPrefs.saveAdEntity(context, new GsonHelper().toJson(adItem));
    }

    /**
     * A Runnable that produces a local copy of one image URL and reports the outcome once through
     * its DownloadCallback.
     */
    public static class ImageDownloadTask implements Runnable {
        public static final String IMAGE_DIR;
        public DownloadCallback callback;
        public Context context;
        public String imageUrl;

        static {
            // Resolved once at class load, which needs MyApp's application context to exist by
            // then. It prefers the app-specific external "image" directory and falls back to
            // files/image in internal storage when getExternalFilesDir returns null.
            File externalFilesDir = MyApp.getAppContext().getExternalFilesDir("image");
            IMAGE_DIR = (externalFilesDir == null ? new File(MyApp.getAppContext().getFilesDir(), "image") : externalFilesDir).getAbsolutePath();
        }

        /**
         * onSuccess receives the path of a local image file, and onFailure carries no detail.
         */
        public interface DownloadCallback {
            void onFailure();

            void onSuccess(String str);
        }

        public ImageDownloadTask(Context context2, String str, DownloadCallback downloadCallback) {
            this.context = context2;
            this.imageUrl = str;
            this.callback = downloadCallback;
        }

        public static DownloadCallback getCallback(ImageDownloadTask task) {
            return task.callback;
        }

        public static String getImageDir() {
            return IMAGE_DIR;
        }

        @Override
        public void run() {
            cacheImage(this.context, this.imageUrl);
        }

        // Reports the source file path to the callback whether or not the copy succeeded
        public final boolean copyFile(File file, File file2, String str) {
            FileInputStream fileInputStream = null;
            FileChannel fileChannel = null;
            FileOutputStream fileOutputStream = null;
            FileChannel fileChannel2 = null;
            try {
                fileInputStream = new FileInputStream(file);
                fileChannel = fileInputStream.getChannel();
                // The destination is named str plus ".jpg" inside file2, so "ad_page" becomes
                // ad_page.jpg. The cached bytes are copied as they are, without re-encoding.
                File file3 = new File(file2, str + ".jpg");
                fileOutputStream = new FileOutputStream(file3);
                fileChannel2 = fileOutputStream.getChannel();
                // A single transferTo call copies from position 0 through the current size of the
                // source channel.
                fileChannel.transferTo(0, fileChannel.size(), fileChannel2);
            } catch (IOException e2) {
                // After an IOException the streams and channels are closed, the callback is
                // invoked and false is returned.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (fileChannel != null) {
                        fileChannel.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (fileChannel2 != null) {
                        fileChannel2.close();
                    }
                    if (file == null) {
                        this.callback.onFailure();
                    } else {
                        this.callback.onSuccess(file.getPath());
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                return false;
            } catch (Throwable th) {
                // Any other throwable gets the same cleanup and callback and is then rethrown. The
                // method returns false instead only if closing fails.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (fileChannel != null) {
                        fileChannel.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (fileChannel2 != null) {
                        fileChannel2.close();
                    }
                    if (file == null) {
                        this.callback.onFailure();
                    } else {
                        this.callback.onSuccess(file.getPath());
                    }
                } catch (IOException e5) {
                    e5.printStackTrace();
                    return false;
                }
                throw th;
            }
            // On the normal path everything is closed, the callback runs and true is returned,
            // unless a close throws, which gives false.
            try {
                fileInputStream.close();
                if (fileChannel != null) {
                    fileChannel.close();
                }
                fileOutputStream.close();
                if (fileChannel2 != null) {
                    fileChannel2.close();
                }
                if (file == null) {
                    this.callback.onFailure();
                } else {
                    this.callback.onSuccess(file.getPath());
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Fetches the image through StatisticsManager with progressive rendering, and its
         * callbacks run on the ImageExecutors executor.
         */
        public final void loadBitmap(Uri uri, final String str, final Context context) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            builder.setProgressiveRenderingEnabled(true);
            StatisticsManager.getInstance().fetchImage(builder.build(), context).subscribe(new ImageCallback() {
                @Override
                public void onFailure(ResponseResult responseResult) {
                    ImageDownloadTask.this.callback.onFailure();
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    // A null bitmap is treated as a failed download.
                    if (bitmap == null) {
                        ImageDownloadTask.this.callback.onFailure();
                        return;
                    }
                    File file = new File(ImageDownloadTask.IMAGE_DIR);
                    // mkdir creates only the last directory level, so the parent of IMAGE_DIR must
                    // already exist.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file2 = new File(file, str + ".jpg");
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        // Encodes as JPEG at quality 100. Because the file name is fixed, each run
                        // overwrites the previous image.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        ImageDownloadTask.this.callback.onSuccess(file2.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        ImageDownloadTask.this.callback.onFailure();
                    }
                }
            }, ImageExecutors.getInstance());
        }

        /**
         * Looks in the main disk cache first, then in the small-image cache, and returns null when
         * the key is null or neither cache holds it.
         */
        public final File getCachedFile(CacheKey cacheKey) {
            if (cacheKey != null) {
                if (CacheManager.getInstance().getMainFileCache().hasKey(cacheKey)) {
                    return ((CacheResource) CacheManager.getInstance().getMainFileCache().getResource(cacheKey)).getFile();
                }
                if (CacheManager.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                    return ((CacheResource) CacheManager.getInstance().getSmallImageFileCache().getResource(cacheKey)).getFile();
                }
            }
            return null;
        }

        public final void cacheImage(final Context context, final String str) {
            File file = new File(IMAGE_DIR);
            if (!file.exists()) {
                file.mkdir();
            }
            // The cache key is derived from the URL alone, with a null caller context.
            File cachedFile = getCachedFile(ImagePipelineFacade.getInstance().getCacheKey(ImageRequest.fromUri(Uri.parse(str)), null));
            if (cachedFile == null) {
                // A cache miss triggers a network fetch; otherwise the cached file is copied. Both
                // paths write to the same "ad_page" name.
                loadBitmap(Uri.parse(str), "ad_page", context);
            } else {
                copyFile(cachedFile, file, "ad_page");
            }
        }
    }
}
