/*
 * Deprecated wrapper that builds a ProgressiveMediaSource from a URI and forwards period creation,
 * period release, error checks and tag lookups to it. Its Builder collects a DataSourceFactory
 * plus an optional extractors factory, cache key, error policy, buffer size and tag, and fills in
 * defaults just before construction. Preparing hands this wrapper to the delegate along with the
 * transfer listener. Timelines arriving in onSourceInfoRefreshed are republished through
 * refreshSourceInfo, so listeners of this source see what the delegate reports.
 */
package com.selsavex.zixun;

import android.net.Uri;

import java.io.IOException;

@Deprecated
public final class ExtractorMediaSource extends BaseMediaSource implements MediaSource.SourceFactory {

    @Deprecated
    public static final class Builder {

        public final DataSource.DataSourceFactory dataSourceFactory;

        public ExtractorsFactory extractorsFactory;
        public String customCacheKey;
        public LoadErrorHandlingPolicy loadErrorHandlingPolicy;
        public int bufferSize;
        public Object tag;

        public Builder(DataSource.DataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
            // Defaults are a DefaultLoadErrorHandlingPolicy and 1024 * 1024 = 1,048,576 bytes. The
            // delegate receives that byte count as its continue-loading check interval.
            loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            bufferSize = 1024 * 1024;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            // The default extractors factory is created lazily and stored on the builder, so later
            // createMediaSource calls reuse that same instance.
            if (extractorsFactory == null) {
                extractorsFactory = new DefaultExtractorsFactory();
            }
            return new ExtractorMediaSource(
                    uri,
                    dataSourceFactory,
                    extractorsFactory,
                    loadErrorHandlingPolicy,
                    customCacheKey,
                    bufferSize,
                    tag);
        }
    }

    /**
     * The only field; all media work is done by this delegate.
     */
    public final ProgressiveMediaSource delegate;

    public ExtractorMediaSource(
            Uri uri,
            DataSource.DataSourceFactory dataSourceFactory,
            ExtractorsFactory extractorsFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            String customCacheKey,
            int continueLoadingCheckIntervalBytes,
            Object tag) {
        delegate = new ProgressiveMediaSource(
                uri,
                dataSourceFactory,
                extractorsFactory,
                loadErrorHandlingPolicy,
                customCacheKey,
                continueLoadingCheckIntervalBytes,
                tag);
    }

    @Override
    public MediaPeriod createPeriod(
            MediaSource.MediaPeriodId id, ItemQueue allocator, long startPositionUs) {
        return delegate.createPeriod(id,allocator,startPositionUs);
    }

    @Override
    public Object getTag() {
        return delegate.getTag();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        delegate.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        delegate.releasePeriod(mediaPeriod);
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        // The timeline and manifest are republished as this source's own, so its listeners see the
        // delegate's updates.
        refreshSourceInfo(timeline, manifest);
    }

    @Override
    public void prepareSourceInternal(ViewCallback transferListener) {
        // The same this is passed to releaseSource in releaseSourceInternal, pairing preparation
        // and release on one caller.
        delegate.prepareSource(this, transferListener);
    }

    @Override
    public void releaseSourceInternal() {
        delegate.releaseSource(this);
    }
}
