/*
 * Builds a share bundle from the given texts and sends it to QQ or QQ space through the Tencent
 * SDK, with the outcome reported to the listener held since construction.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ 和 QQ 空间分享：交给 QQ SDK，结果回到 listener
 */
public class QqShareHelper {

    private final Activity activity;
    private final IUiListener listener;

    public QqShareHelper(Activity activity, IUiListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * @param toQzone true for QQ 空间, false for a QQ friend
     */
    public void share(boolean toQzone, String title, String target, String description, String imageUrl) {
        // Both share targets receive the same bundle keys.
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", target);
        params.putString("summary", description);
        params.putString("imageUrl", imageUrl);
        // A client is created on every share call, bound to the held activity.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        if (toQzone) {
            tencent.shareToQzone(activity, params, listener);
        } else {
            tencent.shareToQQ(activity, params, listener);
        }
    }
}
