/*
 * Gets a loaded bitmap or a failure result; ImageDownloader passes the failure cause with no
 * response in it.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onNewResultImpl(Bitmap bitmap);

    void onFailureImpl(ResponseResult<ImageResponse<ImageData>> result);
}
