/*
 * Runs a splash ad: it shows a locally stored ad image with a countdown ring, then always moves on
 * to the home screen. The ad id and target URL arrive as intent extras from createIntent. The
 * countdown end, a tap on the ring and a tap on the detail link all funnel into jumpToNext, and
 * the clicked flag decides whether the ad's web page opens too. Only the detail link sets that
 * flag.
 */
package com.selsavex.zixun.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.RoundProgressBar;
import com.quavavo.meitu.R;

public class AdPageActivity extends BaseActivity {

    @BindView(R.id.round_bar)
    public RoundProgressBar mRoundBar;
    @BindView(R.id.ad_image)
    public JiaSimpleDraweeView mAdImageView;

    private static final String EXTRA_AD_ID = "extra_ad_id";
    private static final String EXTRA_HANDLE_URL = "extra_handle_url";

    public String handleUrl;
    public String adId;

    /**
     * Set only by the detail link; countdown end and ring taps read it to decide whether to skip
     * the automatic jump and whether the web page opens.
     */
    public volatile boolean clicked;

    public static Intent createIntent(Context context, String handleUrl, String adId) {
        Intent intent = new Intent(context, AdPageActivity.class);
        intent.putExtra(EXTRA_HANDLE_URL, handleUrl);
        intent.putExtra(EXTRA_AD_ID, adId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        // Without a network it opens home and finishes at once, but the super call and trace still
        // run below.
        if (!MyApp.getInstance().isConnected()) {
            startActivity(TKHomeActivity.Launcher.createIntent(this));
            finish();
        }
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // read first: the shown-marker below is keyed by the ad id
        handleUrl = getIntent().getStringExtra(EXTRA_HANDLE_URL);
        adId = getIntent().getStringExtra(EXTRA_AD_ID);
        // The countdown starts before its finish listener is attached; when it completes,
        // onCountdownFinish runs.
        mRoundBar.start();
        mRoundBar.setOnProcessFinishListener(() -> {
            onCountdownFinish();
        });
        // Posting defers the image load until the view has been attached and laid out.
        mAdImageView.post(() -> {
            setAdImage();
        });
        // Records under the ad id's own preference key that this ad has been shown, writing only
        // when the flag is still false.
        if (!AppPrefs.getBooleanPref(adId)) {
            AppPrefs.setBooleanPref(adId, true);
        }
    }

    @OnClick({R.id.round_bar, R.id.tv_goto_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_bar: {
                // The skip ring leaves clicked false, so jumpToNext opens home only and not the ad
                // page.
                if (!clicked) {
                    mRoundBar.setClickable(false);
                    jumpToNext();
                }
                break;
            }
            case R.id.tv_goto_detail: {
                if (!clicked) {
                    // Setting clicked first makes jumpToNext also open the ad URL, and keeps the
                    // countdown and the ring from triggering a second jump.
                    clicked = true;
                    mAdImageView.setClickable(false);
                    jumpToNext();
                }
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_page;
    }

    @Override
    public String getPageName() {
        return "page_ad";
    }

    private void onCountdownFinish() {
        if (!clicked) {
            jumpToNext();
        }
    }

    // Opens the home page, and the ad's web page as well when the ad was clicked
    public final void jumpToNext() {
        startActivity(TKHomeActivity.Launcher.createIntent(this));
        // The web page needs both a click on the detail link and a non-empty URL; it is started
        // after home.
        if (clicked && !TextUtils.isEmpty(handleUrl)) {
            startActivity(WebActivity.createIntentForUrl(this, handleUrl));
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void setAdImage() {
        // Loads from the path the application object holds, not from the intent.
        mAdImageView.setLocalImage(MyApp.getInstance().getAdImagePath());
    }
}
