package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.quavavo.meitu.R;
import com.quavavo.o2o.pro.wxapi.WXEntryActivity;
import com.selsavex.share.core.JiaShareResponse;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    private static Intent answer(String transaction, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = transaction;
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent().putExtras(extras);
    }

    @Test
    public void aShareResultReachesTheSharerAndAnAuthCodeIsBroadcast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<String> results = new ArrayList<>();
        new ShareLauncher(app, R.mipmap.ic_launcher).registerShareReceiver(new ShareCallback() {
            @Override
            public void onShareSuccess(JiaShareResponse response) {
                results.add("success");
            }

            @Override
            public void onShareFailure(JiaShareResponse response) {
                results.add("failure");
            }

            @Override
            public void onShareCancel(JiaShareResponse response) {
                results.add("cancel");
            }
        });
        List<Intent> auth = new ArrayList<>();
        BroadcastRegistry.get(app).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                auth.add(intent);
            }
        }, new IntentFilter("action.auth.wx.sign"));

        // what WeChat hands back after a share, as the SDK passes it on
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.handleResultIntent(answer("com.selsavex.share", BaseResp.ErrCode.ERR_OK, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[success]", results.toString());

        entry.handleResultIntent(answer("action.auth.wx.sign", BaseResp.ErrCode.ERR_OK, "code-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("code-1", new JSONObject(auth.get(0).getStringExtra("result.auth.data")).getString("code"));
    }
}
