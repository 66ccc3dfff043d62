/*
 * Implements the image request listener callbacks with empty bodies, so it can be registered
 * wherever the image pipeline needs a listener without reacting to any request or producer event.
 */
package com.selsavex.zixun;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

import javax.annotation.Nullable;

public class NoOpImageRequestListener implements ImageRequestListener {
    @Override
    public void onRequestStart(ImageRequest imageRequest, Object obj, String str, boolean z) {
    }

    @Override
    public void onProducerStart(String str, String str2) {
    }

    @Override
    public void onRequestSuccess(ImageRequest imageRequest, String str, boolean z) {
    }

    @Override
    public void onProducerFinishWithSuccess(String str, String str2, @Nullable Map<String, String> map) {
    }

    @Override
    public void onProducerFinishWithCancellation(String str, String str2, boolean z) {
    }

    @Override
    public boolean requiresExtraMap(String str) {
        // Answers false for every request id, signalling that this listener needs no extra
        // producer data.
        return false;
    }

    @Override
    public void onRequestFailure(ImageRequest imageRequest, String str, Throwable th, boolean z) {
    }

    @Override
    public void onUltimateProducerReached(String str, String str2, String str3) {
    }

    @Override
    public void onProducerEvent(String str, String str2, @Nullable Map<String, String> map) {
    }

    @Override
    public void onProducerFinishWithFailure(String str, String str2, Throwable th, @Nullable Map<String, String> map) {
    }

    @Override
    public void onRequestCancel(String str) {
    }
}
