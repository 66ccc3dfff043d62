/*
 * Performs app start-up initialization on the IntentService worker thread rather than on the
 * caller's thread. start sends an intent with the launch action, and onHandleIntent runs
 * runInitialization only for that action. That method bootstraps the app and then configures
 * toasts, fonts, the default Calligraphy font, error toasts, analytics with the current user, and
 * share credentials, in that order.
 */
package com.selsavex.zixun.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selsavex.core.utils.AppKeyLoader;
import com.selsavex.zixun.AppBootstrap;
import com.selsavex.zixun.Analytics;
import com.selsavex.zixun.ExceptionNotifier;
import com.selsavex.zixun.FontManager;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.ReportCallback;
import com.selsavex.zixun.ShareConfig;
import com.selsavex.zixun.Toaster;
import com.selsavex.zixun.UserSession;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.typeface.ZxttFont;
import com.quavavo.meitu.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class InitializeService extends IntentService {

    public InitializeService() {
        // The name is used for the worker thread that IntentService creates.
        super("JiaInitService");
    }

    public static void start(Context ctx) {
        // Any failure to start the service is swallowed, so app start-up continues without this
        // initialization.
        try {
            Intent i = new Intent(ctx, InitializeService.class);
            i.setAction(ACTION_APP_LAUNCH);
            ctx.startService(i);
        } catch (Throwable t) {
            // ignore
        }
    }


    private static final String ACTION_APP_LAUNCH = "action.app.launcher";

    @Override
    public void onHandleIntent(Intent intent) {
        // Intents with any other action, and a null intent, are ignored.
        if (intent != null && ACTION_APP_LAUNCH.equals(intent.getAction())) {
            runInitialization();
        }
    }

    public final void initFonts() {
        // The font manager is initialized before the custom font is registered with it.
        FontManager.init(this);
        FontManager.register(new ZxttFont());
    }

    public final void initConfig() {
        Toaster.configure(false);
    }

    public final void initErrorReporting() {
        ExceptionNotifier.setErrorHandler(exception -> {
            // Only non-null exceptions with a non-empty message produce a toast; all others are
            // dropped.
            if (null != exception &&
                    !TextUtils.isEmpty(exception.getMessage()))
                Toaster.show(exception.getMessage());
        });
    }

    public final void initShareSdk() {
        ShareConfig.getInstance().init(
                AppKeyLoader.getWxSignId(),
                AppKeyLoader.getWxAppSecret(),
                AppKeyLoader.getWxMinProUserNames(),
                AppKeyLoader.getQQAppId(),
                AppKeyLoader.getQQAppKey(),
                AppKeyLoader.getWbAppKey(),
                AppKeyLoader.getWbAppSecret()
        );
    }

    public final void initAnalytics() {
        Analytics.init(this,
                "YOUR_ANALYTICS_APP_ID", "YOUR_ANALYTICS_APP_KEY",
                new ReportCallback(this));
        // The user's identity is attached to analytics only when a session is already logged in at
        // start-up.
        if (UserSession.isLoggedIn()) {
            UserEntity me = UserSession.getUser();
            Analytics.setUser(me.getId(), me.getNike_name());
        }
    }

    public final void runInitialization() {
        // AppBootstrap runs first with the application instance, and the remaining steps follow in
        // a fixed sequence.
        AppBootstrap.init(MyApp.getInstance());

        initConfig();
        initFonts();
        initCalligraphy();
        initErrorReporting();
        initAnalytics();
        initShareSdk();
    }

    public final void initCalligraphy() {
        // Sets the default font loaded from the assets path, plus the fontPath attribute that
        // layouts use to pick a font for each view.
        CalligraphyConfig calligraphyConfig = new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();

        CalligraphyConfig.initDefault(calligraphyConfig);
    }

}
