/*
 * Drives CTListenerHolder.requestPreLogin2 with CtAuth answers set for the test and records which
 * listener callback fires. With no answers set, pre-login fails. Accepted answers carrying a known
 * access code fetch user "u-100" from the server and store a login. An unknown code ends in
 * userInfoFail. An auth result of 80201 is passed on with its code.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import cn.com.chinatelecom.account.sdk.CtAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CtLoginTest extends BackendTest {

    /**
     * Each callback adds a string, so a test can check both which callbacks fired and their order
     * with one toString comparison.
     */
    private final List<String> events = new ArrayList<>();

    private final CTListenerHolder.CTListener listener = new CTListenerHolder.CTListener() {
        @Override
        public void requestPreLoginFail(String error) {
            events.add("preLoginFail");
        }

        @Override
        public void getUserInfoSuccess() {
            events.add("success");
        }

        @Override
        public void getUserInfoFail() {
            events.add("userInfoFail");
        }

        @Override
        public void ctAuthFail(int resultCode) {
            events.add("authFail " + resultCode);
        }
    };

    @After
    public void resetSdk() {
        // Null answers restore the default after each test, so one test's responses never reach
        // the next.
        CtAuth.setResponsesForTest(null, null);
    }

    @Test
    public void withoutTheServiceTheAppIsToldPreLoginFailed() {
        // The activity is built but not set up. The failure arrives before the call returns, since
        // the assertion follows without any wait.
        CTListenerHolder.requestPreLogin2(Robolectric.buildActivity(FragmentActivity.class).get(), listener);
        assertEquals("[preLoginFail]", events.toString());
    }

    @Test
    public void anAcceptedLoginFetchesAndSavesTheUser() throws Exception {
        String ok = "{\"result\":0,\"data\":{\"accessCode\":\"ct-access-1\",\"operatorType\":\"CT\"}}";
        // The same accepted JSON serves as both answers. The server maps access code "ct-access-1"
        // to user "u-100".
        CtAuth.setResponsesForTest(ok, ok);
        CTListenerHolder.requestPreLogin2(Robolectric.buildActivity(FragmentActivity.class).get(), listener);
        // Fetching the user goes to the server, so the callback comes later on the looper.
        waitFor(() -> !events.isEmpty());

        assertEquals("[success]", events.toString());
        assertTrue(AppPrefs.isLoggedIn());
        assertEquals("u-100", AppPrefs.getUserId());
    }

    @Test
    public void anUnknownAccessCodeIsAFailedLogin() throws Exception {
        String ok = "{\"result\":0,\"data\":{\"accessCode\":\"nobody\",\"operatorType\":\"CU\"}}";
        CtAuth.setResponsesForTest(ok, ok);
        CTListenerHolder.requestPreLogin2(Robolectric.buildActivity(FragmentActivity.class).get(), listener);
        waitFor(() -> !events.isEmpty());
        assertEquals("[userInfoFail]", events.toString());
    }

    @Test
    public void code80201IsReportedAsSuch() {
        // The first answer is accepted with empty data, and the second carries result 80201. That
        // code reaches ctAuthFail synchronously.
        CtAuth.setResponsesForTest("{\"result\":0,\"data\":{}}", "{\"result\":80201}");
        CTListenerHolder.requestPreLogin2(Robolectric.buildActivity(FragmentActivity.class).get(), listener);
        assertEquals("[authFail 80201]", events.toString());
    }
}
