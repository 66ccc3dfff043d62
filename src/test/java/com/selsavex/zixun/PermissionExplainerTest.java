/*
 * Checks the permission explainer fragment's apply button. The listener records each outcome in a
 * list. While phone state and storage are missing, a tap requests them together with coarse
 * location and reports nothing. Once those two are granted, a tap reports granted without coarse
 * location.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.splash.PermissionRequestFragment;
import com.selsavex.zixun.ui.splash.SplashResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionExplainerTest {

    @Test
    public void applyingAsksForPhoneStorageAndLocationUntilPhoneAndStorageAreGranted() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        PermissionRequestFragment explainer = new PermissionRequestFragment();
        // The listener is set before the fragment is added, so it is already in place when the
        // first tap runs.
        explainer.setSplashResultListener(new SplashResultListener() {
            @Override
            public void onPermissionsGranted() {
                results.add("granted");
            }

            @Override
            public void onPermissionsDenied() {
                results.add("denied");
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, explainer).commitNow();

        // without phone and storage applying asks for them and for the coarse location
        explainer.getView().findViewById(R.id.btn_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole requested array is compared, so both the three permissions and their order
        // must match.
        assertEquals(Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION"),
                Arrays.asList(shadowOf(host).getLastRequestedPermission().requestedPermissions));
        assertEquals("[]", results.toString());

        // once they are granted the explainer hands back at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        explainer.getView().findViewById(R.id.btn_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[granted]", results.toString());
    }
}
