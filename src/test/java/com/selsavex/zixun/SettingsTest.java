/*
 * Checks the two settings screens against the permission and notification state Robolectric
 * reports. On the privacy page, a row not granted offers to open settings and a granted one reads
 * as on. Tapping the first row opens the app-details screen, and the recommend switch is saved as
 * 1 or 2. The notice page shows notifications on and opens the app's notification settings for its
 * own package.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.settings.PrivacySettingActivity;
import com.selsavex.zixun.ui.settings.SettingMsgNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void privacyRowsShowEachPermissionsStateAndOpenTheAppSettingsAndTheSwitchIsSaved() {
        // Only the camera permission is granted, so the rows differ in state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        PrivacySettingActivity page = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // A measure spec of 0 is UNSPECIFIED; the layout call then places the rows within
        // 1080x1920 so child views exist.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("去设置", ((TextView) rows.getChildAt(0).findViewById(R.id.row_tag)).getText().toString());
        assertEquals("已开启", ((TextView) rows.getChildAt(1).findViewById(R.id.row_tag)).getText().toString());
        rows.getChildAt(0).performClick();
        // The settings screen is started for a result, so it is read from the for-result queue.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivityForResult().intent.getAction());

        ((CheckBox) page.findViewById(R.id.check_box)).setChecked(true);
        // Checked is stored as 1 and unchecked as 2.
        assertEquals("1", AppPrefs.getRecommendSwitchStatus());
        ((CheckBox) page.findViewById(R.id.check_box)).setChecked(false);
        assertEquals("2", AppPrefs.getRecommendSwitchStatus());
    }

    @Test
    public void theNoticePageShowsTheNotificationStateAndOpensItsSystemSettings() {
        SettingMsgNoticeActivity page = Robolectric.buildActivity(SettingMsgNoticeActivity.class).setup().get();
        assertEquals("已开启", ((TextView) page.findViewById(R.id.tv_notice_status)).getText().toString());
        page.findViewById(R.id.cl_new_msg_notice).performClick();
        // The settings intent is started from a posted task, so the looper is drained before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(page.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
