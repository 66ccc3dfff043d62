/*
 * Web screen whose header hides the nav icon and shows a go-home icon on the right that closes the
 * activity. Closing through finish or the back key plays the slide-out-to-top animation. Share
 * checks and sign-in requests are ignored.
 */
package com.selsavex.zixun.ui;

import android.view.View;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.ui.base.BaseWebActivity;
import com.quavavo.meitu.R;

public class WomCompanyWebActivity extends BaseWebActivity {


    @Override
    public void setupViews() {
        super.setupViews();
        setNavIconVisibility(View.GONE);
        setRightHeadIcon(ColorUtils.getDrawable(this, R.drawable.ic_gomain));
        setRightHeadClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void shareCheck(boolean flag) {

    }

    @Override
    public void finish() {
        // The class name is reported to ActivityInfo before the base finish runs.
        ActivityInfo.finishActivity(getClass().getName());
        super.finish();
        overridePendingTransition(0, R.anim.anim_out_from_top_full);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.anim_out_from_top_full);
    }

    @Override
    public void  onSignRequired(){
    }
}
