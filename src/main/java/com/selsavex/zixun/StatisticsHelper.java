/*
 * Static entry points that forward activity lifecycle, back-key, click and page-name events to the
 * FeedViewCrawler singleton. Events are dropped while TrackConfig reports tracking disabled or the
 * crawler reports its own tracking disabled, and each of the three methods taking a finish flag
 * does nothing unless that flag is true.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mobstat.MtjConfig;

public class StatisticsHelper {

    public static void startActivityTracking(Activity activity, boolean finish) {
        // A false flag ends the call before either switch is read.
        if(!finish) {
            return;
        }
        if (TrackConfig.getInstance().isDisabled()) {
            return;
        }
        if (FeedViewCrawler.getInstance().isTrackingDisabled()) {
            return;
        }
        FeedViewCrawler.getInstance().onResume(activity);
    }

    public static void trackKeyEvent(KeyEvent k) {
        if (TrackConfig.getInstance().isDisabled()) {
            return;
        }
        if (FeedViewCrawler.getInstance().isTrackingDisabled()) {
            return;
        }
        FeedViewCrawler.getInstance().onBackKey(k);
    }

    public static void bindViewTracking(View view, Activity activity) {
        if (TrackConfig.getInstance().isDisabled()) {
            return;
        }
        if (FeedViewCrawler.getInstance().isTrackingDisabled()) {
            return;
        }
        FeedViewCrawler.getInstance().onViewClicked(view, activity);
    }

    /**
     * No disabled checks here, so the strategy is stored on the crawler even while tracking is
     * off.
     */
    public static void setFeedTrackStrategy(MtjConfig.FeedTrackStrategy strategy) {
        FeedViewCrawler.getInstance().setTrackStrategy(strategy);
    }

    public static void trackPageName(String pageName) {
        // Only the crawler's own switch is checked; the TrackConfig switch does not block page
        // names.
        if (FeedViewCrawler.getInstance().isTrackingDisabled()) {
            return;
        }
        FeedViewCrawler.getInstance().setPageName(pageName);
    }


    public static void resumeActivityTracking(Activity activity, boolean finish) {
        if(!finish) {
            return;
        }
        if (TrackConfig.getInstance().isDisabled()) {
            return;
        }
        if (FeedViewCrawler.getInstance().isTrackingDisabled()) {
            return;
        }
        FeedViewCrawler.getInstance().onPause(activity);
    }

    public static void pauseActivityTracking(Activity activity, boolean finish) {
        if(!finish) {
            return;
        }
        if (TrackConfig.getInstance().isDisabled()) {
            return;
        }
        if (FeedViewCrawler.getInstance().isTrackingDisabled()) {
            return;
        }
        FeedViewCrawler.getInstance().scheduleCollectVisibleViews(activity);
    }


}
