/*
 * Declares a decoder that builds a Bitmap from a file descriptor, with padding and decode options,
 * and that accepts a decode callback and listener.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;

public interface FileBitmapDecoder {

    void setDecodeCallback(DecodeCallback callback);

    interface DecodeCallback {
    }

    Bitmap decodeFileDescriptor(final FileDescriptor fd, final Rect outPadding, final BitmapFactory.Options opts);

    void setDecodeListener(DecodeListener decodeListener);
}
