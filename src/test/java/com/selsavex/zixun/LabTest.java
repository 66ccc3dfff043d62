/*
 * Checks two lab preferences: one removes the install-reported flag from default preferences, and
 * another starts the QR scanner. The scanner's result text is then opened as a link.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.zxing.client.android.CaptureActivity;
import com.quavavo.meitu.R;
import com.selsavex.zixun.lab.LabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LabTest extends BackendTest {

    @Test
    public void theLabClearsTheInstallFlagAndOpensWhatTheScannerRead() {
        LabActivity activity = Robolectric.buildActivity(LabActivity.class).setup().get();
        LabActivity.LabFragment lab = (LabActivity.LabFragment) activity.getFragmentManager().findFragmentById(R.id.lab_fragment);
        // commit writes synchronously, so the flag is stored before the click that removes it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("__APP__INSTALL__REPORTED__", true).commit();

        // onPreferenceClick is called directly with each preference, found by its key.
        lab.onPreferenceClick(lab.findPreference("lab_clean_install_flag"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("__APP__INSTALL__REPORTED__"));

        lab.onPreferenceClick(lab.findPreference("lab_scanner"));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The scanned text is passed under EXTRA_TEXT with request code 999; the dashes are
        // dropped, so "tel:400-100" becomes "tel:400100".
        lab.onActivityResult(999, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, "tel:400-100"));
        assertEquals("tel:400100", shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
