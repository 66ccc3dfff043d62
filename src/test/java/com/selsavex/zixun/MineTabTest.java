package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.UserSettingsActivity;
import com.selsavex.zixun.ui.AccountManagerActivity;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.home.AccountManagerFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineTabTest extends BackendTest {

    private TKHomeActivity mineTab() {
        TKHomeActivity home = Robolectric.buildActivity(TKHomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_mine);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static Intent tap(TKHomeActivity home, int id) {
        View view = home.getSupportFragmentManager().findFragmentByTag("fragment_" + R.id.nav_mine).getView().findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void loggedOutTheOneTapLoginFallsBackToTheLoginPage() {
        TKHomeActivity home = mineTab();
        Intent login = tap(home, R.id.textView22);
        assertEquals(LoginByPhoneActivity.class.getName(),
                home.getPackageManager().resolveActivity(login, 0).activityInfo.name);
        assertEquals(UserSettingsActivity.class.getName(), tap(home, R.id.ic_settings).getComponent().getClassName());
    }

    @Test
    public void loggedInTheProfileOpensAccountManagement() {
        // the session a login stores
        PrefsStore.putString("session_id", "s-100");
        TKHomeActivity home = mineTab();
        Intent profile = tap(home, R.id.text_view);
        assertEquals(AccountManagerActivity.class.getName(), profile.getComponent().getClassName());

        // the profile page is the member web page
        AccountManagerActivity page = Robolectric.buildActivity(AccountManagerActivity.class, profile).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AccountManagerFragment fragment = (AccountManagerFragment) page.getSupportFragmentManager().findFragmentById(R.id.account_manager);
        assertEquals(fragment.getMemberUrl(), shadowOf(fragment.mWebView).getLastLoadedUrl());
    }
}
