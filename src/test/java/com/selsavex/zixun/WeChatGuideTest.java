/*
 * Runs two screens under Robolectric in one test. A tap on the public-account guide's header must
 * put the account name on the clipboard and show a confirm dialog, whose OK and cancel buttons are
 * then tried. A tap on the third recommendation must start a view intent for a fixed web address.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.other.AppRecommendationActivity;
import com.selsavex.zixun.activity.other.WeiXinPublicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatGuideTest {

    @Test
    public void theAccountGuideCopiesTheAccountAndTheRecommendationsOpenTheirPages() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // click listeners exist before the clicks below.
        WeiXinPublicActivity guide = Robolectric.buildActivity(WeiXinPublicActivity.class).setup().get();
        guide.headerView.performClick();
        ClipboardManager clipboard = (ClipboardManager) guide.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MEIZHAI_MALL", clipboard.getText().toString());
        assertEquals(View.VISIBLE, guide.dialogView.getVisibility());
        // without WeChat installed the dialog says so and stays
        guide.findViewById(R.id.dialog_ok).performClick();
        assertEquals("您的设备没有安装微信客户端!", ShadowToast.getTextOfLatestToast());
        guide.findViewById(R.id.dialog_cancel).performClick();
        assertEquals(View.GONE, guide.dialogView.getVisibility());

        AppRecommendationActivity apps = Robolectric.buildActivity(AppRecommendationActivity.class).setup().get();
        apps.findViewById(R.id.app_3).performClick();
        // getNextStartedActivity removes and returns the intent the click queued, or null if none
        // was started; in that case the next line throws instead of failing an assertion.
        Intent page = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://h5.m.home-app.example/shanghai", page.getDataString());
    }
}
