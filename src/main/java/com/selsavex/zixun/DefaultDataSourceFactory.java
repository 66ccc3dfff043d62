/*
 * Builds DefaultDataSource instances that each wrap a source from an upstream factory, and
 * registers an optional transfer listener on each one. The two shorter constructors use an
 * HttpDataSourceFactory for the given user agent as the upstream.
 */
package com.selsavex.zixun;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.DataSourceFactory {

    public final Context context;
    public final ViewCallback transferListener;
    public final DataSource.DataSourceFactory upstreamFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    public DefaultDataSourceFactory(
            Context context, String userAgent, ViewCallback listener) {
        this(context, listener, new HttpDataSourceFactory(userAgent, listener));
    }

    public DefaultDataSourceFactory(
            Context context, ViewCallback listener, DataSource.DataSourceFactory baseDataSourceFactory) {
        // Keeps the application context rather than the caller's, so the factory does not tie an
        // activity's lifetime to its own.
        this.context = context.getApplicationContext();
        this.transferListener = listener;
        this.upstreamFactory = baseDataSourceFactory;
    }

    @Override
    public DefaultDataSource createDataSource() {
        DefaultDataSource dataSource =
                new DefaultDataSource(context, upstreamFactory.createDataSource());
        // A null listener, as passed by the two-argument constructor, just skips registration.
        if (transferListener != null) {
            dataSource.addListener(transferListener);
        }
        return dataSource;
    }
}
