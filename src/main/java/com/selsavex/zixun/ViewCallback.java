/*
 * Callback for attach, move, detach and remove events, each given an ExoPlayer DataSource and
 * DataSpec plus an isMidScreen flag; onMoved also receives a position.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public interface ViewCallback {
    void onMoved(DataSource dataSource, DataSpec dataSpec, boolean isMidScreen, int position);

    void onAttached(DataSource dataSource, DataSpec dataSpec, boolean isMidScreen);

    void onDetached(DataSource dataSource, DataSpec dataSpec, boolean isMidScreen);

    void onRemoved(DataSource dataSource, DataSpec dataSpec, boolean isMidScreen);

}
