/*
 * Builds a cache key from the text of the request's source URI alone and ignores callerContext, so
 * requests for the same URI share one key.
 */
package com.selsavex.zixun;

import com.facebook.imagepipeline.request.ImageRequest;

public class ImagePipelineFacade {

    private static final ImagePipelineFacade INSTANCE = new ImagePipelineFacade();

    public static ImagePipelineFacade getInstance() {
        return INSTANCE;
    }

    public CacheKey getCacheKey(ImageRequest request, Object callerContext) {
        return new CacheKey(request.getSourceUri().toString());
    }
}
