package com.selsavex.zixun;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 向微信要授权码；没有安装微信或请求发不出时以 -1 和空结果回调
 */
public class WeixinCodeRequester {

    public interface CodeCallback {
        void onResult(int resultCode, String code);
    }

    public void request(Context context, CodeCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, MyApp.getAppId(), false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "code";
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            callback.onResult(-1, null);
        }
    }
}
