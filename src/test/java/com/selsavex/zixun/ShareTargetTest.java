/*
 * Checks where share actions lead. platforms presses the five share actions of a
 * ShareDialog.ShareDialogListener in a fixed order and describes each activity started. A WeChat
 * intent is shown as "WeChat" plus the scene read from its extras, any other intent as its action
 * plus its share_type extra. The first test runs it on a web page and on a picture detail page,
 * which must give the same list. The second calls ShareLauncher with type 2 directly and follows
 * its intent into ShareActivity. That page must finish with an error toast and report a cancelled
 * result to the callback as a failure.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.quavavo.meitu.R;
import com.selsavex.share.ShareActivity;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareTargetTest extends BackendTest {

    /** Where each button of a share sheet goes: WeChat and its scene, or the share page's platform and type. */
    private static List<String> platforms(Activity host, ShareDialog.ShareDialogListener sheet) {
        // Run before any button so that the two WeChat actions start an activity in the WeChat
        // package, which is matched below by package name.
        installWeChat();
        List<String> reached = new ArrayList<>();
        // The array order fixes the order of the result list: WeChat, Moments, QQ, QQ zone, Weibo.
        for (Runnable button : new Runnable[]{sheet::shareToWeChat, sheet::shareToWeChatMoments, sheet::shareToQq,
                sheet::shareToQzone, sheet::shareToWeibo}) {
            button.run();
            // Each action must start exactly one activity; one that starts nothing leaves null
            // here and fails on the next line.
            Intent started = shadowOf(host).getNextStartedActivity();
            // For example, Moments gives "WeChat" and scene 1, so "WeChat1", and the QQ zone
            // action gives action "QQ" and share_type 3, so "QQ3"; a missing share_type would show
            // as -1.
            reached.add(started.getComponent().getPackageName().equals("com.tencent.mm")
                    ? "WeChat" + new SendMessageToWX.Req(started.getExtras()).scene
                    : started.getAction() + started.getIntExtra("share_type", -1));
        }
        return reached;
    }

    @Test
    public void eachShareButtonReachesThePlatformItNames() throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntentForUrl(RuntimeEnvironment.getApplication(), "https://h5.example/page/a.html")).setup().get();
        web.shareContent = new ShareData();
        web.shareContent.title = "客厅灵感";
        web.shareContent.target = "https://h5.example/page/a.html";
        web.shareContent.imgUrl = "https://h5.example/img/ad.png";
        // The digits run 0 to 4 in button order, so each entry checks both the platform reached
        // and the scene or type for that position.
        List<String> expected = java.util.Arrays.asList("WeChat0", "WeChat1", "QQ2", "QQ3", "WEI_BO4");
        assertEquals(expected, platforms(web, web));

        MultiPicDetailActivity pictures = Robolectric.buildActivity(MultiPicDetailActivity.class,
                MultiPicDetailActivity.buildIdIntent(RuntimeEnvironment.getApplication(), "p1")).setup().get();
        // The picture page loads its detail from the test server, so the actions are pressed only
        // after loading has ended and detailInfo is set.
        waitFor(() -> !pictures.isLoading && pictures.detailInfo != null);
        assertEquals(expected, platforms(pictures, pictures));
    }


    @Test
    public void choosingQqHandsTheShareToTheQqPageWhichReportsTheSdksAnswer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareData data = new ShareData();
        data.title = "客厅灵感";
        data.description = "现代风格";
        data.target = "https://h5.example/page/picture-p1.html";
        List<String> results = new ArrayList<>();
        // Type 2 is the same type the QQ action gives above ("QQ2"), so this call must open the QQ
        // share page.
        new ShareLauncher(host, R.mipmap.ic_launcher).share(2, data, new ShareCallback() {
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
        Intent qq = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), qq.getComponent().getClassName());
        assertEquals("QQ", qq.getAction());
        // The target reaches the share page with "?from=AppShare" added to the URL passed in.
        assertEquals("https://h5.example/page/picture-p1.html?from=AppShare", qq.getStringExtra("target"));

        // the QQ stand-in answers that sharing is not available
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, qq).setup().get();
        // Setting up the page is enough for it to toast the error and finish, with no further
        // input.
        assertEquals("分享错误", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // QQ's answer coming back to the page is reported as the SDK reads it, not as a success
        page.onActivityResult(10103, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the idle the list holds only "failure", so neither success nor cancel was called.
        assertEquals("[failure]", results.toString());
    }
}
