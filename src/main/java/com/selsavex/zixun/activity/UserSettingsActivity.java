/*
 * Settings screen that shows the user layout under the shared header base and paints the status
 * bar white, with trace calls around creation.
 */
package com.selsavex.zixun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.zixun.ActivityInjector;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.quavavo.meitu.R;

public class UserSettingsActivity extends HeadActivity {

    /**
     * Builds an explicit intent for this screen from the caller's context.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, UserSettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // The status bar colour is set after the layout is inflated.
        ActivityInjector.setStatusBarColor(this, Color.WHITE);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }
}
