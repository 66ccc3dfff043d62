/*
 * Asks WeChat for an authorization code and reports the outcome to a CodeCallback. request builds
 * a SendAuth request and first registers a one-shot answer receiver through whenAuthorized. If
 * WeChat is missing or the send fails, it removes that receiver and reports -1. The static waiting
 * field is shared by every instance and guarded by the class lock, so only the newest request's
 * receiver stays registered.
 */
package com.selsavex.zixun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.ValueCallback;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 向微信要授权码，微信的回答（带 code 的 JSON）以 0 回调；没有安装微信或请求发不出时以 -1 和空结果回调
 */
public class WeixinCodeRequester {

    public interface CodeCallback {
        void onResult(int resultCode, String code);
    }

    public void request(Context context, CodeCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, MyApp.getAppId(), false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The transaction reuses the same string as the broadcast action that whenAuthorized
        // listens for.
        req.state = "code";
        req.transaction = "action.auth.wx.sign";
        // Registered before sendReq, so an answer that arrives quickly still finds a listener; the
        // JSON string is passed on with result code 0.
        BroadcastReceiver answer = whenAuthorized(context, data -> callback.onResult(0, data));
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            BroadcastRegistry.getInstance(context).unregister(answer);
            callback.onResult(-1, null);
        }
    }

    /** The receiver of the request still waiting for WeChat's answer; a new request replaces it. */
    private static BroadcastReceiver waiting;

    /** WXEntryActivity 收到授权后广播 action.auth.wx.sign，result.auth.data 为带 code 的 JSON；只收一次，新的请求替换还在等的 */
    static synchronized BroadcastReceiver whenAuthorized(Context context, ValueCallback<String> onData) {
        final BroadcastRegistry registry = BroadcastRegistry.getInstance(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Unregisters before the callback runs, so the receiver fires at most once even if
                // the callback throws.
                registry.unregister(this);
                onData.onReceiveValue(intent.getStringExtra("result.auth.data"));
            }
        };
        // Drops the receiver of an earlier, unanswered request so its callback can never fire
        // after a newer request.
        registry.unregister(waiting);
        waiting = receiver;
        registry.register(receiver, new IntentFilter("action.auth.wx.sign"));
        return receiver;
    }
}
