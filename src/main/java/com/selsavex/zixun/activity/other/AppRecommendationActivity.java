/*
 * Shows a list of recommended apps. Tapping one of two known items opens its web page through an
 * ACTION_VIEW intent. onCreate sets the layout and then builds a white title bar whose back image
 * closes the screen, all between the trace start and end calls.
 */
package com.selsavex.zixun.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.quavavo.meitu.R;

public class AppRecommendationActivity extends HeadActivity {
    public static Activity getHostActivity(AppRecommendationActivity activity) {
        return activity.activity;
    }

    public void onClickItem(View v) {
        String webUrl = null;
        // Any other view id leaves webUrl null, so the click does nothing.
        switch (v.getId()) {
            case R.id.app_2: {
                webUrl = "http://h5.m.home-app.example/app/tools";
            }
            break;
            case R.id.app_3: {
                webUrl = "http://h5.m.home-app.example/shanghai";
            }
            break;
        }
        if (!TextUtils.isEmpty(webUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must come before initTitleBar, because its initViews call looks up views in this layout.
        setContentView(R.layout.activity_app_recommendation);
        initTitleBar();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    public final void initTitleBar() {
        initViews();
        titleText.setText("应用推荐");
        leftImg.setVisibility(View.VISIBLE);
        layoutHead.setBackgroundColor(getResources().getColor(R.color.color_white));
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AppRecommendationActivity.class);
                // The activity field is set to this in HeadActivity.onCreate, so this finishes the
                // current screen.
                getHostActivity(AppRecommendationActivity.this).finish();
                MethodInfo.onClickEventEnd();
            }
        });
    }

}
