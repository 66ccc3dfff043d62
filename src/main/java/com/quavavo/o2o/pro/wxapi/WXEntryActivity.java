/*
 * Receives the callbacks that the WeChat client sends back to the app and turns them into toasts
 * and local broadcasts. onCreate builds an IWXAPI with the configured app id. If the SDK accepts
 * the launching intent, handleResultIntent reads that same intent as a SendAuth.Resp and branches
 * on its transaction string: a login result is forwarded as a JSON payload, and a share result as
 * a JiaShareResponse status. The activity shows an empty layout and closes once the result is
 * handled or the intent is rejected. Lifecycle and key methods wrap the superclass calls in NBS
 * tracing hooks.
 */
package com.quavavo.o2o.pro.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.share.core.JiaWXEntryActivity;
import com.selsavex.zixun.LocalBroadcastSender;
import com.selsavex.zixun.ShareConfig;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quavavo.meitu.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 微信客户端回调activity
 */
@NBSInstrumented
public class WXEntryActivity extends JiaWXEntryActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WXEntryActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.getWxAppId(), false);
        // handleIntent dispatches to onReq or onResp and returns false when the intent is not a
        // WeChat callback; in that case the activity just closes without parsing anything.
        if (wxApi.handleIntent(getIntent(), this)) {
            // The same intent is parsed again here to route the result, and handleResultIntent
            // finishes the activity itself on every path.
            handleResultIntent(getIntent());
        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent keeps getIntent() pointing at the newest callback. A new
        // intent is only passed to the SDK here and does not go through handleResultIntent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only logs the response; routing of results happens in handleResultIntent.
        Log.d("wx", baseResp.toString());
        if (baseResp.getType() == 1) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then leaves the default handling, such as Back, to
        // the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, WXEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handle result intent and send local broadcast with jia share response.
     */
    public final synchronized void handleResultIntent(Intent handleIntent) {
        // Rebuilds the response from the intent extras. The method is synchronized on the
        // activity, so calls on the same instance are processed one at a time.
        SendAuth.Resp resp = new SendAuth.Resp(handleIntent.getExtras());
        // A value of -1 means no share status was mapped, which suppresses the share broadcast
        // below.
        int status = -1;
        // A null transaction is mapped to the empty string so the switch does not throw; it then
        // falls to the default toast.
        switch (resp.transaction != null ? resp.transaction : "") {
            case "action.auth.wx.sign":
                Log.d("WX handleIntent",
                    "transaction=" + resp.transaction + " errCode=" + resp.errCode + " state=" + resp.state +
                        " openId=" + resp.openId);
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        if ("action.auth.wx.sign".equals(resp.transaction)) {
                            // The map carries the fields of an authorization_code exchange: app
                            // id, secret, grant type and the one-time code returned by WeChat.
                            HashMap<String, String> paramsJson = new HashMap<>(7);
                            paramsJson.put("appid", ShareConfig.getWxAppId());
                            paramsJson.put("secret", ShareConfig.getWxAppSecret());
                            paramsJson.put("grant_type", "authorization_code");
                            paramsJson.put("code", resp.code);

                            // The result is broadcast locally under the same action name as the
                            // transaction, with the map serialized as a JSON string in
                            // result.auth.data. The method returns right after finish, skipping
                            // the final finish call.
                            Intent intent = new Intent("action.auth.wx.sign");
                            intent.putExtra("result.auth.data",
                                    NBSJSONObjectInstrumentation.toString(new JSONObject(paramsJson)));
                            LocalBroadcastSender.getInstance(getApplicationContext()).sendBroadcast(intent);
                            finish();
                            return;
                        } else {
                            Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();
                        }
                        break;
                    // Failures only show a toast and send no broadcast, so a listener waiting for
                    // the auth action hears nothing on cancel, deny or other codes.
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Toast.makeText(this, "授权取消", Toast.LENGTH_LONG).show();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        Toast.makeText(this, "授权拒绝", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(this, "授权返回", Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            case "com.selsavex.share":
                // Share codes map to a status: OK gives 3, user cancel gives 2 and auth denied
                // gives 1; any other code keeps -1.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                        status = 3;
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        status = 2;
                        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        status = 1;
                        Toast.makeText(this, "分享拒绝", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(this, "分享返回", Toast.LENGTH_LONG).show();
                        break;
                }
                // For example, a cancelled share sets status 2. A JiaShareResponse with status 2,
                // plus the share type and source channel held by JiaWXEntryActivity, is then
                // broadcast as action.jia.share. An unmapped code only shows a toast.
                if (status != -1) {
                    JiaShareResponse response = new JiaShareResponse();
                    response.setShareType(JiaWXEntryActivity.getShareType());
                    response.setShareSource(JiaWXEntryActivity.getSourceChannel());
                    response.setStatus(status);
                    Intent intent = new Intent();
                    intent.setAction("action.jia.share");
                    intent.putExtra("share_result_extra", response);
                    LocalBroadcastSender.getInstance(this).sendBroadcast(intent);
                }
                break;
            default:
                // Any other transaction, including a missing one, only reports the response type
                // in a toast.
                Toast.makeText(this, "unknown type: " + resp.getType(), Toast.LENGTH_LONG).show();
        }
        // Reached by every branch except a successful auth, which returned early.
        finish();
    }



    //Lifecycle Callback follow!!
    @Override
    public void onRestart() {
        // Each lifecycle override brackets the superclass call with the tracing agent's begin and
        // end hooks and leaves the superclass behaviour unchanged.
        NBSAppInstrumentation.activityRestartBeginIns(WXEntryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WXEntryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the agent's state monitor before the superclass call
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(WXEntryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WXEntryActivity.class.getName());
        super.onStop();
    }

}
