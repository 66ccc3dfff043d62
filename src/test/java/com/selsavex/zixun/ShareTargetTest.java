package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.quavavo.meitu.R;
import com.selsavex.share.ShareActivity;
import com.selsavex.share.core.JiaShareResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTargetTest {

    @Test
    public void choosingQqHandsTheShareToTheQqPageWhichReportsTheSdksAnswer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareData data = new ShareData();
        data.title = "客厅灵感";
        data.description = "现代风格";
        data.target = "https://h5.example/page/picture-p1.html";
        new ShareLauncher(host, R.mipmap.ic_launcher).share(2, data, new ShareCallback() {
            @Override
            public void onShareSuccess(JiaShareResponse response) {
            }

            @Override
            public void onShareFailure(JiaShareResponse response) {
            }

            @Override
            public void onShareCancel(JiaShareResponse response) {
            }
        });
        Intent qq = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), qq.getComponent().getClassName());
        assertEquals("QQ", qq.getAction());
        assertEquals("https://h5.example/page/picture-p1.html?from=AppShare", qq.getStringExtra("target"));

        // the QQ stand-in answers that sharing is not available
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, qq).setup().get();
        assertEquals("分享错误", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
