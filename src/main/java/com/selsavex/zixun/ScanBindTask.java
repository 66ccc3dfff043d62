/*
 * Runs on the UI thread after a traversal and adds the crawler's shared scroll listener to every
 * exposable view found. It then posts a ScanUpdateTask to the crawler's background handler, which
 * finishes the scan using this task's timestamp, activity and trackable views.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class ScanBindTask implements Runnable {
    public final FeedViewCrawler crawler;
    /**
     * Holds every exposable view from the traversal, visible or not.
     */
    public final ArrayList visibleViews;
    public final long timestamp;
    public final ArrayList trackableViews;
    public final Activity activity;

    public ScanBindTask(FeedViewCrawler crawler, ArrayList visibleViews, long timestamp, ArrayList trackableViews, Activity activity) {
        this.crawler = crawler;
        this.visibleViews = visibleViews;
        this.timestamp = timestamp;
        this.trackableViews = trackableViews;
        this.activity = activity;
    }

    public void run() {
        Iterator iterator = this.visibleViews.iterator();

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            this.crawler.addScrollListener(view, this.crawler.getScrollListener(), this.crawler.watchedViews);
        }

        this.crawler.handler.post(new ScanUpdateTask(this));
    }
}
