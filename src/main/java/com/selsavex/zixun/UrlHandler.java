package com.selsavex.zixun;

import android.content.Context;
import android.text.TextUtils;

public class UrlHandler {

    public static boolean handleTelLink(Context context, String url) {
        // url must be non-null here; a null context skips dialing and returns false. E.g.
        // tel:12-34 dials 1234.
        if (context != null && url.startsWith("tel:")) {
            String str = url.substring("tel:".length());
            str = str.replace("-", "");
            BitmapUtils.dialPhone(str, context);
            return true;
        }

        return false;
    }

    public static boolean handleAppUrl(String url, TitleBarActions titleBarActions) {
        boolean continueHandleUrl = false;

        if (!TextUtils.isEmpty(url) && url.startsWith("zixun://")) {
            // Only exact strings match, so a query string or trailing slash misses every case and
            // returns false.
            switch (url) {
                case "zixun://zixun_app/goBack":
                    titleBarActions.goBack();
                    break;
                case "zixun://zixun_app/collects":
                    titleBarActions.collects();
                    break;
                case "zixun://zixun_app/logout":
                    titleBarActions.logout();
                    break;
                case "zixun://zixun_app/sign":
                    // The sign route counts as handled even when the user is already logged in and
                    // nothing is called.
                    if (!AppPrefs.isLoggedIn()) {
                        titleBarActions.sign();
                    }
                    break;
                case "zixun://zixun_app/upload":
                    titleBarActions.upload();
                    break;
                default:
                    return continueHandleUrl;
            }
            continueHandleUrl = true;
        }

        return continueHandleUrl;
    }
}
