/*
 * Shows the account management screen from its layout and closes itself whenever it resumes
 * without a logged-in user. Views and data need no setup here, so the layout carries the whole
 * screen.
 */
package com.selsavex.zixun.ui;

import android.content.Context;
import android.content.Intent;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

public class AccountManagerActivity extends BaseActivity {


    /**
     * Plain explicit intent with no extras; the caller's context starts it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountManagerActivity.class));
    }

    @Override
    public void onResume() {
        // The resume trace brackets the whole method, so it opens before super.onResume and closes
        // after the login check.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // Checked on every resume, not only at creation, so logging out elsewhere closes this
        // screen on return.
        if (!AppPrefs.isLoggedIn()) {
            finish();
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public String getPageName() {
        return "page_my_profile";
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

}
