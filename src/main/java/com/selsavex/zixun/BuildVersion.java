package com.selsavex.zixun;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;

/**
 * More of the media player's helpers under the name the bundled player classes call them by; each
 * hands on to the served player.
 */
public final class BuildVersion {

    private BuildVersion() {
    }

    public static void closeQuietly(DataSource dataSource) {
        DataSourceUtil.closeQuietly(dataSource);
    }
}
