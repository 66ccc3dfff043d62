/*
 * Runs WeChat login: start checks that WeChat is installed, listens for the authorization answer
 * and then sends the request, and the code from the answer reaches onSuccess in a params map. The
 * listener is kept for handleActivityResult, so start must be called first.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权登录：没有安装微信时直接失败，否则发出授权请求，微信回答的 code 交给 onSuccess
 */
public class WeixinAuthHelper {

    public interface AuthListener {
        void onCancel();

        void onSuccess(HashMap<String, Object> params);

        void onFail();
    }

    private AuthListener listener;

    public void start(Activity activity, AuthListener listener) {
        this.listener = listener;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, MyApp.getAppId(), false);
        if (!api.isWXAppInstalled()) {
            // No receiver is set up on this path.
            listener.onFail();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        req.transaction = "action.auth.wx.sign";
        // Set up before sending so an early answer is not missed; data must be JSON that holds
        // code.
        BroadcastReceiver answer = WeixinCodeRequester.whenAuthorized(activity, data -> {
            try {
                HashMap<String, Object> params = new HashMap<>();
                params.put("code", new JSONObject(data).getString("code"));
                params.put("td_type", "Weixin");
                listener.onSuccess(params);
            } catch (JSONException e) {
                listener.onFail();
            }
        });
        if (!api.sendReq(req)) {
            // A failed send drops the receiver, so no later answer reaches the listener.
            BroadcastRegistry.getInstance(activity).unregister(answer);
            listener.onFail();
        }
    }

    /** 授权页取消时返回 RESULT_CANCELED */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts; before start, listener is null and nothing happens.
        if (listener != null && resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        }
    }
}
