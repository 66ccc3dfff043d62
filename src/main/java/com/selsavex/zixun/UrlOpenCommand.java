/*
 * Opens a URI either through a supplied callback or, without one, in an in-app web page chosen
 * from the URI's path.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.VideoWebActivity;

public class UrlOpenCommand extends UrlAction {

    public int requestCode;

    public LinkRouter.ActionCallback callback;

    public UrlOpenCommand(Context c, LinkRouter.ActionCallback callback, Uri uri, int requestCode, Fragment f) {
        super(uri, c, f);
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void execute() {
        // A callback takes over entirely and receives the context, the URI string, requestCode and
        // fragment; with neither a callback nor a context, nothing happens.
        if (callback == null) {
            if (context != null) {
                Intent i = WebActivity.createIntentForUrl(context, uri.toString());
                String path = uri.getPath();
                // Any path containing "video", such as "/a/video/1", replaces the plain web intent
                // with the video page.
                if (!TextUtils.isEmpty(path)
                        && path.contains("video")) {
                    i = VideoWebActivity.newIntent(context, uri.toString());
                }
                if (i != null) {
                    if (context instanceof Activity) {
                        // Given a fragment, the result for requestCode goes to that fragment;
                        // otherwise it goes to the Activity.
                        if (fragment != null) {
                            fragment.startActivityForResult(i, requestCode);
                        } else {
                            ((Activity) context).startActivityForResult(i, requestCode);
                        }
                    } else {
                        // outside an Activity (a receiver, a service) the page needs its own task
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
            }
        } else {
            callback.openUrl(context, uri.toString(), requestCode, fragment);
        }
    }
}
