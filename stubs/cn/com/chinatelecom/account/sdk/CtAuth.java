/*
 * Stand-in for the China Telecom one-tap login SDK (proprietary, not served). The sign-in service
 * is not available here: every request answers {"result":-1,"msg":"not available"}, unless a test's
 * own call to setResponsesForTest gives the answers.
 */
package cn.com.chinatelecom.account.sdk;

import android.app.Activity;
import android.content.Context;

public class CtAuth {

    public static final String NOT_AVAILABLE = "{\"result\":-1,\"msg\":\"not available\"}";

    private static final CtAuth INSTANCE = new CtAuth();

    private static String preLoginResponse = NOT_AVAILABLE;
    private static String authResponse = NOT_AVAILABLE;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    /** For tests only: the answers of requestPreLogin and openAuthActivity. */
    public static void setResponsesForTest(String preLogin, String auth) {
        preLoginResponse = preLogin == null ? NOT_AVAILABLE : preLogin;
        authResponse = auth == null ? NOT_AVAILABLE : auth;
    }

    public static String getCtPrivacyUrl() {
        return "https://account.example/ct/privacy.html";
    }

    public void requestPreLogin(Object config, ResultListener listener) {
        listener.onResult(preLoginResponse);
    }

    public void openAuthActivity(Activity activity, AuthPageConfig pageConfig, AuthViewConfig viewConfig,
                                 ResultListener listener) {
        listener.onResult(authResponse);
    }

    public void finishAuthActivity() {
    }

    public void openWebviewActivity(Context context, String url, String title) {
    }
}
