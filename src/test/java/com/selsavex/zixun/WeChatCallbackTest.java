/*
 * Covers the round trip with WeChat. The app starts a WeChat request, and the test rebuilds that
 * request from the started intent to get its transaction. The test then hands WXEntryActivity an
 * answer carrying that transaction, as the SDK would. The share test checks that the answer
 * reaches the ShareLauncher callback and shows a toast. The login test checks that a cancelled
 * answer does nothing and that an approved one logs in once through the server. Each test calls
 * installWeChat before sending a request.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quavavo.meitu.R;
import com.quavavo.o2o.pro.wxapi.WXEntryActivity;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WeChatCallbackTest extends BackendTest {

    /** WeChat's answer to a request, as the SDK hands it to the entry activity. */
    private static Intent answer(String transaction, int errCode, String code) {
        // Only the transaction and the error code matter for a share, where code is left null; a
        // login answer also carries the authorisation code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = transaction;
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        // toBundle writes the response into the extras that the entry activity reads.
        resp.toBundle(extras);
        return new Intent().putExtras(extras);
    }

    @Test
    public void weChatsAnswerToAShareReachesTheSharer() {
        installWeChat();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareData data = new ShareData();
        data.title = "客厅灵感";
        data.target = "https://h5.example/page/picture-p1.html";
        List<String> results = new ArrayList<>();
        new ShareLauncher(host, R.mipmap.ic_launcher).share(0, data, new ShareCallback() {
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
        // Rebuilds the request the app sent so that the answer can carry the same transaction.
        SendMessageToWX.Req sent = new SendMessageToWX.Req(shadowOf(host).getNextStartedActivity().getExtras());

        Robolectric.buildActivity(WXEntryActivity.class).setup().get()
                .handleResultIntent(answer(sent.transaction, BaseResp.ErrCode.ERR_OK, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Exactly one callback fired, and it was success.
        assertEquals("[success]", results.toString());
    }

    @Test
    public void weChatsAnswerToTheLoginButtonLogsInThroughTheLoginPresenter() throws Exception {
        installWeChat();
        AppPrefs.setPrivacyAgreed(true);
        LoginByPhoneActivity page = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        // a login cancelled in WeChat, then one approved: one login
        page.findViewById(R.id.iv_login_by_wechat).performClick();
        // The cancelled attempt's transaction, answered with ERR_USER_CANCEL so it ends without a
        // login.
        SendAuth.Req cancelled = new SendAuth.Req(shadowOf(page).getNextStartedActivity().getExtras());
        Robolectric.buildActivity(WXEntryActivity.class).setup().get()
                .handleResultIntent(answer(cancelled.transaction, BaseResp.ErrCode.ERR_USER_CANCEL, null));
        page.findViewById(R.id.iv_login_by_wechat).performClick();
        SendAuth.Req sent = new SendAuth.Req(shadowOf(page).getNextStartedActivity().getExtras());

        Robolectric.buildActivity(WXEntryActivity.class).setup().get()
                .handleResultIntent(answer(sent.transaction, BaseResp.ErrCode.ERR_OK, "wx-code-1"));
        // The approved code is exchanged with the server asynchronously; the wait ends once the
        // app counts as logged in.
        waitFor(AppPrefs::isLoggedIn);
        // The nickname comes from the server's reply to that login.
        assertEquals("微信用户", AppPrefs.loadUser().getNike_name());
        // The extra sleep and idle give a second login time to reach the server before the
        // sessions are counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // One session only: the cancelled answer created none.
        assertEquals(1, server.records("sessions").size());
    }
}
