/*
 * Startup screen that gates app initialisation behind privacy consent and then moves on to an ad
 * page or home. onCreate finishes a duplicate launcher instance. initViews stores a pushed URL as
 * the session token. initData leads to checkPrivacyPolicy, which runs initSdks once consent
 * exists. initSdks sets up monitoring, tracking and background jobs, then calls startCtLogin. Each
 * outcome of that login attempt, and a later DismissLoginEvent, goes through scheduleNextPage.
 * After a 1.5 s delay, navigateNext opens the next screen and finishes this one.
 */
package com.selsavex.zixun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewStub;
import android.webkit.WebView;

import butterknife.BindView;

import com.welvilio.sdk.agent.Welvilio;
import com.selsavex.zixun.AppEnv;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.service.BackgroundTaskService;
import com.selsavex.zixun.CTListenerHolder;
import com.selsavex.zixun.DeviceIdUtil;
import com.selsavex.zixun.DeviceInfo;
import com.selsavex.zixun.DismissLoginEvent;
import com.selsavex.zixun.AdLoader;
import com.selsavex.zixun.InstallReporter;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.PushManager;
import com.selsavex.zixun.lab.LabActivity;
import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.userpreference.PrivacyPolicyDialogFragment;
import com.selsavex.zixun.util.ReservationManager;
import com.quavavo.meitu.R;
import com.segment.analytics.ObjectInfo;
import com.segment.analytics.internal.Utils;

public class SplashActivity extends BaseActivity {

    /** 启动页；extra_url 是启动后要打开的链接（推送带来的） */
    public static Intent createIntent(android.content.Context context, String url) {
        return new Intent(context, SplashActivity.class).putExtra("extra_url", url);
    }

    @BindView(R.id.view_stub)
    public ViewStub mViewStub;

    /**
     * Set to false by every CT callback, so a later startCtLogin call skips the login and goes
     * straight to scheduleNextPage.
     */
    public boolean ctLoginEnabled = true;

    /**
     * Delay in milliseconds before navigateNext runs.
     */
    private static final long SPLASH_DELAY = 1500L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // A launcher intent arriving when this activity is not the task's root means the app is
        // already running; finishing returns the user to the existing task instead of restarting
        // the splash flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    com.welvilio.sdk.agent.engine.external.ActivityInfo.endTraceActivity(getClass().getName());
                    return;
                }
            }
        }
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof DismissLoginEvent) {
            // Logged-in users get a reservation attempt first, but success and failure both
            // continue to the next page.
            if (AppPrefs.isLoggedIn()) {
                ReservationManager.Companion.getInstance().reserveWithCallback(getContext2(), new ReservationManager.ReservationCallback() {
                    @Override
                    public void onReservationSuccess() {
                        scheduleNextPage();
                    }

                    @Override
                    public void onReservationFail() {
                        scheduleNextPage();
                    }
                });
            } else {
                scheduleNextPage();
            }
        }
    }

    public final void scheduleNextPage() {
        // The Handler binds to the calling thread's Looper; each call posts its own navigateNext
        // after SPLASH_DELAY.
        new Handler().postDelayed(() -> navigateNext(), SPLASH_DELAY);
    }

    private void navigateNext() {
        AdEntity.AdItem adItem = AppPrefs.loadAdItem(getContext2());
        Intent nextIntent;
        // A stored ad with a non-empty image URL sends the user to AdPageActivity with its address
        // and id; anything else goes to the home screen.
        if (adItem != null && !TextUtils.isEmpty(adItem.getImageUrl())) {
            int roundType = adItem.getRoundType();
            nextIntent = AdPageActivity.createIntent(getContext2(), adItem.getAddress(), adItem.getId());
        }else{
            nextIntent = TKHomeActivity.Launcher.createIntent(getContext2());
        }
        startActivity(nextIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing after the fade transition keeps the splash out of the back stack.
        finish();
    }

    @Override
    public void initViews() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_url"))) {
            MyApp.getInstance().setSessionToken(getIntent().getStringExtra("extra_url"));
        }
    }

    @Override
    public void initData() {
        checkPrivacyPolicy();
    }

    public final void initSdks() {
        // 初始化和第三方SDK
        initAll();
        // initAll runs first so config, monitoring and device IDs exist before the base modules,
        // listeners and background jobs start.
        initBaseModules();
        initBaseListeners();
        BackgroundTaskService.schedule(MyApp.getAppContext(), AdLoader.class, null);
        trackAppBegin();
        MyApp.getInstance().setInitialized(true);
        // 读取WebView的UA并保存
        WebView webView = new WebView(this);
        String userAgent = webView.getSettings().getUserAgentString();
        AppPrefs.saveUserAgent(userAgent);
        webView.destroy();
        Bundle bundle = new Bundle();
        bundle.putString("UA", userAgent);
        BackgroundTaskService.schedule(MyApp.getAppContext(), InstallReporter.class, bundle);
        // The login attempt runs last, after all initialisation, and decides when scheduleNextPage
        // is called.
        startCtLogin();
    }

    public final void proceedAfterPrivacy() {
        initSdks();
    }

    public final void initAll() {
        initConfig();
        //初始化Bonree
        initWelvilio();
        initTrackingUser();
        initSettings();
    }


    /**
     * 初始化bonree监控
     */
    public final void initWelvilio() {
        // The user ID is set before start, and the device ID is derived from the stored secret
        // key.
        Welvilio.setUserID(AppPrefs.getUserId());
        Welvilio.withAppID("YOUR_WELVILIO_APP_ID")
                .withDeviceID(DeviceIdUtil.generateDeviceId(AppPrefs.getSecretKey()))
                .withChannelID(AppEnv.getChannel())
                .start(getApplicationContext());
        // WebView remote debugging follows the lab setting each time the SDKs start.
        WebView.setWebContentsDebuggingEnabled(LabActivity.isWebViewDebugEnabled());
    }

    public final void initConfig() {
        AppPrefs.requestOaid(MyApp.getAppContext());
    }

    public final void initTrackingUser() {
        // Reads the device OAID, which initConfig requested earlier in initAll; initSettings reads
        // it the same way.
        PushManager.setPushEnabled(this, true);
        analytics.setDeviceId(AppPrefs.getDeviceOaid());
    }

    public final void initSettings() {
        DeviceInfo.INSTANCE.setSign(AppPrefs.getDeviceOaid());
    }

    public final void checkPrivacyPolicy() {
        // Without recorded consent the dialog blocks startup; only onAgree continues, and
        // disagreeing or dismissing leaves the splash where it is.
        if (!AppPrefs.isPrivacyAgreed()) {
            prepareWindow();
            PrivacyPolicyDialogFragment fragment = PrivacyPolicyDialogFragment.newInstance();
            fragment.setListener(new PrivacyPolicyDialogFragment.PolicyListener() {
                @Override
                public void onAgree() {
                    // Consent is persisted before continuing, so later launches take the else
                    // branch and skip the dialog.
                    AppPrefs.setPrivacyAgreed(true);
                    proceedAfterPrivacy();
                }

                @Override
                public void onDisagree() {
                }

                @Override
                public void onDismiss() {
                }
            });
            fragment.show(getSupportFragmentManager(), "privacy_policy");
        } else {
            proceedAfterPrivacy();
        }
    }

    @Override
    public String getPageName() {
        return "page_splash";
    }

    public final void trackAppBegin() {
        ObjectInfo objectInfo = new ObjectInfo();
        // Records the launch moment as an ISO 8601 string in the app_begin event.
        objectInfo.put("start_time", Utils.toISO8601Date(new java.util.Date(System.currentTimeMillis())));
        analytics.track("app_begin", getPageName(), objectInfo);
    }

    public final void startCtLogin() {
        // Logged-in users, or a session where a CT attempt already ran, skip the login and just
        // schedule the next page.
        if (AppPrefs.isLoggedIn() || !ctLoginEnabled) {
            scheduleNextPage();
            return;
        }

        CTListenerHolder.requestPreLogin2(this, new CTListenerHolder.CTListener() {
            @Override
            public void requestPreLoginFail(String json) {
                System.out.println(TAG + " requestPreLoginFail json = " + json);
                analytics.track("ct_login_fail", null);
                ctLoginEnabled = false;
                scheduleNextPage();
            }

            @Override
            public void ctAuthFail(int reason) {
                System.out.println(TAG + " ctAuthFail reason = " + reason);
                analytics.track("ct_login_cancel", null);
                ctLoginEnabled = false;
                // This reason code opens the bind page instead of scheduling the next page; any
                // other reason continues the splash flow.
                if (reason == 80201) {
                    LinkRouter.openBindPage(getContext2());
                } else {
                    scheduleNextPage();
                }
            }

            @Override
            public void getUserInfoSuccess() {
                System.out.println(TAG + " getUserInfoSuccess");
                analytics.track("ct_login_success", null);
                ctLoginEnabled = false;

                // After a successful login a reservation is attempted, and either result moves on
                // to the next page.
                ReservationManager.Companion.getInstance().reserveWithCallback(getContext2(), new ReservationManager.ReservationCallback() {
                    @Override
                    public void onReservationSuccess() {
                        scheduleNextPage();
                    }

                    @Override
                    public void onReservationFail() {
                        scheduleNextPage();
                    }
                });
            }

            @Override
            public void getUserInfoFail() {
                System.out.println(TAG + " getUserInfoFail");
                analytics.track("ct_login_fail", null);
                ctLoginEnabled = false;
                scheduleNextPage();
            }
        });
    }
}
