/*
 * Finishes a scan on the crawler's background thread. It prunes dead watched views and runs one
 * child-event scan if a resume happened since the last one. It then closes open exposures at the
 * traversal time and records a sighting for each trackable view.
 */
package com.selsavex.zixun;

import android.view.View;

import java.util.Iterator;

public class ScanUpdateTask implements Runnable {
    public final ScanBindTask bindTask;

    public ScanUpdateTask(ScanBindTask bindTask) {
        this.bindTask = bindTask;
    }

    public void run() {
        this.bindTask.crawler.pruneDeadViews(this.bindTask.crawler.watchedViews);
        if (this.bindTask.crawler.resumed) {
            this.bindTask.crawler.scanPage(this.bindTask.crawler.activityRef, this.bindTask.timestamp);
            this.bindTask.crawler.resumed = false;
        }

        // Closing before recording lets each exposure first opened at the previous update be
        // extended rather than duplicated.
        this.bindTask.crawler.closeViewExposures(this.bindTask.crawler.viewExposures, this.bindTask.timestamp);
        Iterator iterator = this.bindTask.trackableViews.iterator();

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            this.bindTask.crawler.recordViewExposure(view, this.bindTask.activity, this.bindTask.timestamp);
        }

    }
}
