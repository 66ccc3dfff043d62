/*
 * Returns the intent that TKHomeActivity's Launcher builds for the given context.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zixun.ui.TKHomeActivity;

/**
 * 回到首页的 Intent
 */
public class HomeIntentFactory {

    public static Intent createIntent(Context context) {
        return TKHomeActivity.Launcher.createIntent(context);
    }
}
