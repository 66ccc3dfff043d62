/*
 * Covers phone login with an SMS code, the image captcha required for a second code, and account
 * login with a password, all against the test server. SMS codes and captchas are read from the
 * "sms_codes" and "captchas" records, so the test types exactly what the server produced. toast()
 * reads the latest toast's plain text, or its toast_text view when the toast has a custom view.
 * Privacy consent is set before each page opens.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.login.account.LoginByAccountActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends BackendTest {

    /** The latest toast's text, also for the app's toasts with an icon view. */
    private static String toast() {
        // Gives null before any toast has been shown, so the waits compare without failing.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        android.view.View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((android.widget.TextView) view.findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void phoneLoginWithTheCodeTheServerSent() throws Exception {
        AppPrefs.setPrivacyAgreed(true);
        LoginByPhoneActivity page = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        // on a 720x1280 screen 账号登录 opens the account login, whose 手机登录 comes back
        tapOnScreen(page.findViewById(R.id.tv_login_by_account));
        // The account page is built from the intent that the phone page started.
        LoginByAccountActivity account = Robolectric.buildActivity(LoginByAccountActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        tapOnScreen(account.findViewById(R.id.tv_login_by_phone));
        // 手机登录 on the account page finishes that page and goes back to the phone page.
        assertTrue(account.isFinishing());
        assertEquals("获取验证码", page.mTvGetVerificationCode.getText().toString());
        assertEquals("登录", ((android.widget.TextView) page.findViewById(R.id.btn_login)).getText().toString());
        List<Object> events = new java.util.ArrayList<>();
        // Every posted event is collected, so the end of the test can look for a
        // DismissLoginEvent.
        EventBus.getDefault().register(events::add);

        // a malformed number is refused before any request
        page.mEtPhoneNumber.setText("12345");
        page.findViewById(R.id.tv_get_verification_code).performClick();
        // Idling the main looper lets the refusal toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号", toast());
        assertTrue(server.records("sms_codes").isEmpty());

        page.mEtPhoneNumber.setText("13800000000");
        page.findViewById(R.id.tv_get_verification_code).performClick();
        waitFor(() -> !server.records("sms_codes").isEmpty());
        // The code the server stored for this number is the one typed below.
        String code = (String) server.records("sms_codes").get(0).get("code");

        // a wrong code keeps the user logged out
        ((EditText) page.findViewById(R.id.et_verification_code)).setText("000000".equals(code) ? "111111" : "000000");
        // The box is ticked once here and stays ticked for the second attempt below.
        page.findViewById(R.id.cb_check).performClick();
        page.findViewById(R.id.btn_login).performClick();
        // The error toast must show the app's input_error string.
        waitFor(() -> page.getString(R.string.input_error).equals(toast()));
        // A wrong code creates no session and leaves the user logged out.
        assertTrue(server.records("sessions").isEmpty());
        assertFalse(AppPrefs.isLoggedIn());

        ((EditText) page.findViewById(R.id.et_verification_code)).setText(code);
        page.findViewById(R.id.btn_login).performClick();
        waitFor(page::isFinishing);
        assertTrue(AppPrefs.isLoggedIn());
        assertEquals("u-100", AppPrefs.getUserId());

        // A further phone login page is built and destroyed; the collected events must then
        // include a DismissLoginEvent.
        Robolectric.buildActivity(LoginByPhoneActivity.class).setup().destroy();
        assertTrue(events.stream().anyMatch(e -> e instanceof DismissLoginEvent));
    }

    @Test
    public void aSecondCodeWithinAMinuteNeedsTheImageCaptcha() throws Exception {
        AppPrefs.setPrivacyAgreed(true);
        LoginByPhoneActivity first = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        first.mEtPhoneNumber.setText("13800000000");
        first.findViewById(R.id.tv_get_verification_code).performClick();
        // The first page sends one code for this number.
        waitFor(() -> server.records("sms_codes").size() == 1);

        // A second request for the same number shows the captcha dialog instead of sending.
        LoginByPhoneActivity page = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        page.mEtPhoneNumber.setText("13800000000");
        page.findViewById(R.id.tv_get_verification_code).performClick();
        waitFor(() -> page.captchaDialog != null && page.captchaDialog.isDialogShowing());
        assertTrue(page.captchaDialog.mIvCaptcha.getDrawable() != null);

        // a wrong answer draws a new captcha and sends no code; the right one sends it
        for (boolean right : new boolean[]{false, true}) {
            // The code is read again on each pass, because a wrong answer draws a new captcha.
            String code = (String) server.records("captchas").get(0).get("code");
            // The wrong answer is 0000, or 1111 if 0000 happens to be the real code.
            String typed = right ? code : "0000".equals(code) ? "1111" : "0000";
            // The captcha has 4 boxes, one character each; each box is focused before its
            // character is set.
            for (int i = 0; i < 4; i++) {
                EditText box = (EditText) page.captchaDialog.mVerifyCodeView.getChildAt(i);
                box.requestFocus();
                box.setText(typed.substring(i, i + 1));
            }
            page.captchaDialog.getView().findViewById(R.id.btn_submit).performClick();
            if (!right) {
                waitFor(() -> "图形验证码错误".equals(page.captchaDialog.mTvErrorMsg.getText().toString()));
                // The wrong answer must not send a code, so the count stays at 1.
                assertEquals(1, server.records("sms_codes").size());
            }
        }
        // The right answer sends the second code and closes the dialog.
        waitFor(() -> server.records("sms_codes").size() == 2);
        waitFor(() -> !page.captchaDialog.isDialogShowing());
    }

    @Test
    public void accountLoginChecksThePassword() throws Exception {
        // WeChat is installed first, so the 微信登录 tap starts an activity in com.tencent.mm.
        installWeChat();
        AppPrefs.setPrivacyAgreed(true);
        LoginByAccountActivity page = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        // on a 720x1280 screen 注册 and 忘记密码 open their register steps, and 微信登录 asks WeChat
        tapOnScreen(page.findViewById(R.id.tv_register));
        // Both screens share one register activity, told apart by the type extra: 1 for 注册 and 2
        // for 忘记密码.
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("type", 0));
        tapOnScreen(page.findViewById(R.id.tv_forget_pwd));
        assertEquals(2, shadowOf(page).getNextStartedActivity().getIntExtra("type", 0));
        tapOnScreen(page.findViewById(R.id.iv_login_by_wechat));
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
        ((EditText) page.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) page.findViewById(R.id.et_pwd)).setText("wrong");
        page.findViewById(R.id.cb_check).performClick();
        page.findViewById(R.id.btn_login).performClick();
        // The wrong password must show the error toast and leave the user logged out.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(AppPrefs.isLoggedIn());

        ((EditText) page.findViewById(R.id.et_pwd)).setText("secret123");
        page.findViewById(R.id.btn_login).performClick();
        waitFor(page::isFinishing);
        assertTrue(AppPrefs.isLoggedIn());
        List<Map<String, Object>> sessions = server.records("sessions");
        // The session record must belong to the user u-100.
        assertEquals("u-100", sessions.get(0).get("user_id"));
    }
}
