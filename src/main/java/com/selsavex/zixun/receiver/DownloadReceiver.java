/*
 * Reacts to the system download-complete broadcast by looking up the finished download. When it
 * succeeded, its local file URI and media type go to AppForegroundChecker.installApk.
 */
package com.selsavex.zixun.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.selsavex.zixun.AppForegroundChecker;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // 0 is the default when the extra is absent, so it is treated as no download.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if (downloadId != 0) {
                DownloadManager.Query q = new DownloadManager.Query();
                // Filtering on success means a failed or unknown id gives an empty cursor, and
                // nothing is installed.
                q.setFilterById(downloadId).setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = dm.query(q);
                if (c.moveToFirst()) {
                    String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String fileType = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                    AppForegroundChecker.installApk(context, filePath, fileType);
                }
                // Closed on both paths, whether or not a row was found.
                c.close();
            }
        }
    }
}
