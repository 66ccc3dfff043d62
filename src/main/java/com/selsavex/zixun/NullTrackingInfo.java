/*
 * Supplies a TrackerSession that carries no data: each of its seven getters returns null, and the
 * constructor discards the PhantomTracker passed in, so every caller must handle null for each
 * field.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.common.PhantomTracker;

public class NullTrackingInfo implements TrackerSession {
    public NullTrackingInfo(PhantomTracker ignoreFlag) {
    }
    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public String getReferrer() {
        return null;
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getChannel() {
        return null;
    }
}
