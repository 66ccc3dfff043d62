/*
 * Runs sign-up through the test backend. One test texts a code, submits it with the terms box
 * checked, and then sets a password in the second step. The user record must then hold that
 * password and the app must count as logged in. The other test submits a wrong code and must stay
 * on the first step with no user created.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.register.RegisterActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RegisterTest extends BackendTest {

    /**
     * Returns the first users record with this phone, or null when none exists.
     */
    private Map<String, Object> user(String phone) {
        return server.records("users").stream().filter(u -> phone.equals(u.get("phone"))).findFirst().orElse(null);
    }

    /**
     * Unlike PhoneChangeTest, this casts the code to String, so it assumes the server stores codes
     * as text.
     */
    private static String lastCode(List<Map<String, Object>> codes) {
        return (String) codes.get(codes.size() - 1).get("code");
    }

    @Test
    public void registeringWithTheTextedCodeThenSettingAPasswordThatLaterLogsIn() throws Exception {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class,
                RegisterActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "")).setup().get();
        // each step's controls are tapped where they lie on a 720x1280 screen
        page.mobileInput.setText("13900000001");
        tapOnScreen(page.getCodeButton);
        waitFor(() -> !server.records("sms_codes").isEmpty());

        // The terms box is ticked before submitting, as in both tests.
        tapOnScreen(page.findViewById(R.id.cb_check));
        // In the first step, the field named passwordInput takes the texted code.
        page.passwordInput.setText(lastCode(server.records("sms_codes")));
        tapOnScreen(page.submitButton);
        waitFor(() -> page.step == 2);

        page.newPwdInput.setText("newpass1");
        tapOnScreen(page.newPwdToggle);
        // 144 is InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, so after the toggle the new
        // password shows as plain text.
        assertEquals(144, page.newPwdInput.getInputType());
        tapOnScreen(page.submitButton);
        waitFor(page::isFinishing);
        assertTrue(AppPrefs.isLoggedIn());

        // the password set here is the one the server now checks
        assertEquals("newpass1", user("13900000001").get("password"));
    }

    @Test
    public void aWrongCodeKeepsTheFirstStep() throws Exception {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class,
                RegisterActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "")).setup().get();
        page.mobileInput.setText("13900000002");
        page.getCodeButton.performClick();
        waitFor(() -> !server.records("sms_codes").isEmpty());
        ((CheckBox) page.findViewById(R.id.cb_check)).setChecked(true);
        // Picks whichever fixed code differs from the texted one, so the submission is always
        // wrong.
        page.passwordInput.setText("000000".equals(lastCode(server.records("sms_codes"))) ? "111111" : "000000");
        page.submitButton.performClick();
        // A rejected code changes nothing to wait on, so the test sleeps and then drains the main
        // looper before checking.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.step);
        // A wrong code must not create the user on the server.
        assertNull(user("13900000002"));
        tapOnScreen(page.backImage);
        assertTrue(page.isFinishing());
    }
}
