/*
 * Receives the outcome of one image fetch: either a failure result or the decoded bitmap.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onFailure(ResponseResult responseResult);

    void onSuccess(Bitmap bitmap);
}
