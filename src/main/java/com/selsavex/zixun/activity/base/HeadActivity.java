/*
 * Base screen with a shared title bar. onCreate applies a title passed in the intent, starts app
 * components only after privacy consent, and runs injection. Subclasses then set their layout and
 * call initViews, which binds the header views into public fields for direct use. The title-bar
 * actions map to back navigation, the phone login screen and logout, and app-scheme URLs are
 * routed through UrlHandler.
 */
package com.selsavex.zixun.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.zixun.ActivityInjector;
import com.selsavex.zixun.ComponentInit;
import com.selsavex.zixun.TitleBarActions;
import com.selsavex.zixun.UrlHandler;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.meitu.R;

public class HeadActivity extends EasyBackActivity implements TitleBarActions {


    /**
     * Uses the runtime class, so each subclass gets its own name.
     */
    public final String tag = getClass().getSimpleName();
    public Activity activity;
    public TextView rightText;
    public ImageView rightShareImg;
    public ImageView leftImg;
    public View layoutHead;
    public TextView titleText;
    public LinearLayout answerDetailLayout;
    public ImageView rightSearchImg;
    public ClearEditText searchEditText;
    public ImageView leftSelectImg;
    public ImageView rightMapImg;
    public TextView rightQuizText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read by subclasses, for example by AppRecommendationActivity.getHostActivity.
        activity = this;

        // A non-empty EXTRA_TITLE is passed to setTitle. An empty or missing extra is ignored.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(Intent.EXTRA_TITLE)))
            setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));

        // Components start here only after the user has agreed to the privacy terms.
        if(AppPrefs.isPrivacyAgreed())
            ComponentInit.Companion.init();

        ActivityInjector.inject(this, -1);
    }

    /**
     * Must run after setContentView. findViewById returns null for ids that are absent from the
     * layout, so any of these fields may be null. Only the share button is null-checked, and it is
     * hidden by default.
     */
    public void initViews() {
        ImageView titleImg = findViewById(R.id.heade_title_img);
        layoutHead = findViewById(R.id.layout_heade);
        titleText = findViewById(R.id.heade_title_text);
        leftImg = findViewById(R.id.heade_left_img);
        TextView leftTxt = findViewById(R.id.heade_left_text);
        rightText = findViewById(R.id.heade_right_text);
        answerDetailLayout = findViewById(R.id.ly_amswer_detail);
        rightShareImg = findViewById(R.id.heade_right_share);
        if (rightShareImg != null) {
            rightShareImg.setVisibility(View.GONE);
        }
        rightSearchImg = findViewById(R.id.heade_right_search);
        leftSelectImg = findViewById(R.id.heade_left_select);
        rightMapImg = findViewById(R.id.heade_right_map);
        rightQuizText = findViewById(R.id.heade_right_quiz);
        searchEditText = findViewById(R.id.et_search);
    }

    @Override
    public void goBack() {
        // Follows the same path as the system back key.
        onBackPressed();
    }

    @Override
    public void sign() {
        startActivity(LoginByPhoneActivity.newIntent(this));
    }

    @Override
    public void logout() {
        AppPrefs.logout(null);
    }

    @Override
    public void collects() {
    }

    @Override
    public void upload() {
    }

    public boolean handleZixunUrl(String zxUrl) {
        String msg = "handlerZixunUrl() called with: zxUrl = [" + zxUrl + "]";

        // Returns whether UrlHandler handled the URL, with this activity passed as the context.
        return UrlHandler.handleAppUrl(zxUrl, this);
    }
}
