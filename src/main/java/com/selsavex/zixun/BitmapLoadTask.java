/*
 * Downloads an image with a GET request on a background thread, decodes it, resizes it to the
 * requested size and posts the result to the main thread. Failures yield a null bitmap instead of
 * an exception.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.HttpInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final int size;
    /**
     * Package-private so BitmapDeliverRunnable can read it at delivery time; it may be null.
     */
    final BitmapLoader.BitmapLoadListener listener;

    public BitmapLoadTask(BitmapLoader loader, int size, BitmapLoader.BitmapLoadListener listener) {
        super();
        this.size = size;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Bitmap doInBackground(String... strings) {
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            // Only the first argument is used as the URL.
            connection = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(strings[0]).openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(6000);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // Any status other than 200 leaves the bitmap null.
            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                Bitmap original = BitmapFactoryInstrumentation.decodeStream(inputStream);
                if (original != null) {
                    bitmap = BitmapTransformer.resize(original, size);
                    // The original is recycled only when resizing returned a different object; if
                    // resize returned the same one, recycling it would hand back a recycled
                    // bitmap.
                    if (bitmap != original) {
                        original.recycle();
                    }
                }
            }
        } catch (Throwable t) {
            // Bad URLs, timeouts, I/O errors and decode errors all end here and return null.
            bitmap = null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Posts to the main looper so the listener runs on the main thread as a separate message.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BitmapDeliverRunnable(this, bitmap));
    }
}
