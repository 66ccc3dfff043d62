/*
 * Exercises the mine tab of the home screen in both login states. Logged out, the name row leads
 * to phone login and the settings icon to user settings, and an account login puts the user's
 * nickname on the tab and creates a reservation on the server. Logged in, the profile row opens
 * the account page, whose web view loads the member url, reloads it from the error view, uploads a
 * face image through its upload link and logs out through its logout link. Two helpers open the
 * tab and click a view inside its fragment, each returning the activity that the click started.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.UserSettingsActivity;
import com.selsavex.zixun.ui.AccountManagerActivity;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.home.AccountManagerFragment;
import com.selsavex.zixun.ui.login.account.LoginByAccountActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineTabTest extends BackendTest {

    /**
     * Selects the mine item, idles the main looper so the fragment attaches, and clears the
     * activities started so far, so later getNextStartedActivity calls only see what a tap starts.
     */
    private TKHomeActivity mineTab() {
        TKHomeActivity home = Robolectric.buildActivity(TKHomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_mine);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static Intent tap(TKHomeActivity home, int id) {
        // The fragment is looked up by the tag fragment_ plus the mine menu id; if the home
        // activity tags it differently, this lookup returns null.
        View view = home.getSupportFragmentManager().findFragmentByTag("fragment_" + R.id.nav_mine).getView().findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void loggedOutTheOneTapLoginFallsBackToTheLoginPageAndALoginShowsTheUser() throws Exception {
        TKHomeActivity home = mineTab();
        TextView name = home.findViewById(R.id.textView22);
        assertEquals("请登录/注册", name.getText().toString());
        // the menu shows its three rows on a 1080x1920 screen
        View screen = home.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        android.view.ViewGroup menu = home.getSupportFragmentManager().findFragmentByTag("fragment_" + R.id.nav_mine).getView().findViewById(R.id.recycle_view);
        assertEquals(3, menu.getChildCount());
        Intent login = tap(home, R.id.textView22);
        // The login intent is resolved through the package manager rather than read from its
        // component, so it may be an implicit intent.
        assertEquals(LoginByPhoneActivity.class.getName(),
                home.getPackageManager().resolveActivity(login, 0).activityInfo.name);
        assertEquals(UserSettingsActivity.class.getName(), tap(home, R.id.ic_settings).getComponent().getClassName());

        // an account login shows the user on the tab and sends the reservation
        AppPrefs.setPrivacyAgreed(true);
        LoginByAccountActivity page = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) page.findViewById(R.id.et_pwd)).setText("secret123");
        page.findViewById(R.id.cb_check).performClick();
        page.findViewById(R.id.btn_login).performClick();
        // name was taken from the home activity before the login, so this waits for the tab to
        // refresh that same view with the server user's nickname.
        waitFor(() -> "装修小白".equals(name.getText().toString()));
        waitFor(() -> !server.records("reservations").isEmpty());
        assertEquals("13800000000", server.records("reservations").get(0).get("mobile"));
    }

    @Test
    public void loggedInTheProfileOpensAccountManagement() throws Exception {
        loginByPhone("13900000002");
        TKHomeActivity home = mineTab();
        Intent profile = tap(home, R.id.text_view);
        assertEquals(AccountManagerActivity.class.getName(), profile.getComponent().getClassName());

        // the profile page is the member web page
        AccountManagerActivity page = Robolectric.buildActivity(AccountManagerActivity.class, profile).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AccountManagerFragment fragment = (AccountManagerFragment) page.getSupportFragmentManager().findFragmentById(R.id.account_manager);
        assertEquals(fragment.getMemberUrl(), shadowOf(fragment.mWebView).getLastLoadedUrl());
        // on a 720x1280 screen the error view's 刷新 reloads the page, and the web view has the height below the back button
        fragment.mErrorView.setVisibility(View.VISIBLE);
        fragment.mWebView.loadUrl("about:blank");
        tapOnScreen(fragment.getView().findViewById(R.id.refresh));
        assertEquals(fragment.getMemberUrl(), shadowOf(fragment.mWebView).getLastLoadedUrl());
        fragment.mErrorView.setVisibility(View.GONE);
        // With the error view hidden, the web view's height is the 1280 screen height minus the
        // back button's height.
        assertEquals(1280 - fragment.mLeftBtn.getHeight(), fragment.mWebView.getMeasuredHeight());
        tapOnScreen(fragment.mLeftBtn);
        assertTrue(page.isFinishing());

        // the page's upload link offers camera and album; the uploaded picture becomes the face image
        fragment.webViewClient.shouldOverrideUrlLoading(fragment.mWebView, "zixun://zixun_app/upload");
        assertTrue(fragment.popupDialog.isShowing());
        assertEquals("从相册选择", fragment.popupDialog.getCenter().getText().toString());
        // Tapping the bottom button dismisses the dialog, and the picture is then passed to
        // uploadImage directly rather than through the camera or the album.
        fragment.popupDialog.getBottom().performClick();
        assertFalse(fragment.popupDialog.isShowing());
        File picture = new File(page.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fragment.uploadImage(Uri.fromFile(picture));
        // the logged-in user's photo, at a url that answers the picture
        java.util.Map<String, Object> user = server.records("users").get(server.records("users").size() - 1);
        waitFor(() -> String.valueOf(user.get("photo_url")).endsWith("-face.png"));
        assertEquals("13900000002", user.get("phone"));
        assertEquals("{base}/img/avatar.png", server.records("users").get(0).get("photo_url"));
        // Reading the new url back checks that the server serves the uploaded bytes, whose length
        // must equal that of the PNG written above.
        try (java.io.InputStream in = new java.net.URL(String.valueOf(user.get("photo_url"))).openStream()) {
            assertEquals(picture.length(), in.readAllBytes().length);
        }
        // the avatar task is reported and its coins given
        waitFor(() -> Boolean.TRUE.equals(server.records("coin_tasks").get(1).get("done")));

        // the logout link asks first, then logs out
        fragment.webViewClient.shouldOverrideUrlLoading(fragment.mWebView, "zixun://zixun_app/logout");
        assertTrue(fragment.popupDialog.isShowing());
        // The center button confirms the logout, and the waits follow it first to the prefs and
        // then back to the home tab's name row.
        fragment.popupDialog.getCenter().performClick();
        waitFor(() -> !AppPrefs.isLoggedIn());
        waitFor(() -> "请登录/注册".equals(((TextView) home.findViewById(R.id.textView22)).getText().toString()));
    }
}
