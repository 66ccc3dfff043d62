/*
 * Stand-in for the QQ SDK (proprietary, not served). QQ is not available here: every share and
 * login ends in listener.onError with code -1 "not available".
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static final UiError NOT_AVAILABLE = new UiError(-1, "not available", "QQ is not available");

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * The listener is called at once, inside this call, whereas the QQ SDK answers later, through
     * onActivityResultData, once QQ's own screen returns.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(NOT_AVAILABLE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(NOT_AVAILABLE);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(NOT_AVAILABLE);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onError(NOT_AVAILABLE);
        }
        return true;
    }
}
