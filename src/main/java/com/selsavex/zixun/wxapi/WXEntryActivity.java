/*
 * Receives WeChat callbacks in an activity, turns share and login results into toasts and app
 * broadcasts, then closes itself. onCreate builds the SDK API object from the configured app id
 * and passes the launching intent to handleWxResult. That method lets the SDK check the intent,
 * rebuilds a SendAuth.Resp from the extras and branches on its transaction string. Share results
 * become a share-status broadcast, and a successful login becomes a broadcast carrying the
 * parameters for exchanging the authorization code. Every path through handleWxResult ends in
 * finish().
 */
package com.selsavex.zixun.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.share.core.JiaWXEntryActivity;
import com.selsavex.zixun.BroadcastRegistry;
import com.selsavex.zixun.WeChatConfig;
import com.quavavo.meitu.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信回调入口，处理分享和授权结果
 */
@Instrumented
public class WXEntryActivity extends JiaWXEntryActivity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // false turns off the SDK's signature check for this API object.
        wxApi = WXAPIFactory.createWXAPI(this, WeChatConfig.getAppId(), false);
        handleWxResult(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Later intents go to the SDK with this activity as the handler, and the SDK calls onReq
        // or onResp.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String str = baseResp.toString();
        int type = baseResp.getType();
    }

    public final synchronized void handleWxResult(Intent intent) {
        // A null intent, or one the SDK does not handle, closes the activity without any toast.
        if (intent == null || !wxApi.handleIntent(intent, this)) {
            finish();
            return;
        }
        // Built from the extras whatever the response type; only transaction and errCode are read
        // on the share path.
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        switch (resp.transaction) {
            case "com.selsavex.share":
                String tips;
                int status = 0;
                // Maps WeChat codes to statuses: 0 (success) gives 3, -2 (user cancel) gives 2 and
                // -4 (denied) gives 1, while any other code leaves 0.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        tips = "分享成功";
                        status = 3;
                        break;
                    case -2:
                        tips = "分享取消";
                        status = 2;
                        break;
                    case -4:
                        tips = "分享拒绝";
                        status = 1;
                        break;
                    default:
                        tips = "分享返回";
                        break;
                }
                Toast.makeText(this, tips, Toast.LENGTH_LONG).show();

                // Status 0 means the code matched none of the known results, so only the toast is
                // shown and no broadcast is sent.
                if (0 != status) {
                    JiaShareResponse shareResponse = new JiaShareResponse();
                    // The type and source come from the base activity's static methods ʼ and ʻ.
                    shareResponse.setShareType(JiaWXEntryActivity.ʼ());
                    shareResponse.setShareSource(JiaWXEntryActivity.ʻ());
                    shareResponse.setStatus(status);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("action.jia.share");
                    shareIntent.putExtra("share_result_extra", shareResponse);
                    // Receivers of action.jia.share get the status in the share_result_extra
                    // extra.
                    BroadcastRegistry.getInstance(this).sendBroadcast(shareIntent);
                }
                break;
            case "action.auth.wx.sign":
                String result = "transaction=" + resp.transaction + " errCode=" + resp.errCode
                        + " state=" + resp.state + " code=" + resp.code + " openId=" + resp.openId;

                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        result = "授权成功";
                        if ("action.auth.wx.sign".equals(resp.transaction)) {
                            // Collects the fields for the authorization-code exchange: the app id,
                            // the secret, the authorization_code grant type and the code WeChat
                            // returned.
                            Map<String, String> data = new HashMap<>(7);
                            data.put("appid", WeChatConfig.getAppId());
                            data.put("secret", WeChatConfig.getAppSecret());
                            data.put("grant_type", "authorization_code");
                            data.put("code", resp.code);
                            final Intent authIntent = new Intent("action.auth.wx.sign");
                            // Sent as a JSON string in result.auth.data, serialized through the
                            // agent's JSONObject wrapper.
                            authIntent.putExtra("result.auth.data", JSONObjectInstrumentation.toString(new JSONObject(data)));
                            BroadcastRegistry.getInstance(getApplicationContext()).sendBroadcast(authIntent);
                            // Returns early, so a successful login shows no toast.
                            finish();
                            return;
                        }

                        break;
                    case -2:
                        result = "授权取消";
                        break;
                    case -4:
                        result = "授权拒绝";
                        break;
                    default:
                        result = "授权返回";
                        break;
                }
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                break;
            default:
                // An unrecognized transaction shows the response type number.
                Toast.makeText(this, "unknown type: " + resp.getType(), Toast.LENGTH_LONG).show();
                break;
        }

        finish();
    }

}
