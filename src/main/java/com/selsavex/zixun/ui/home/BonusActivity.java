/*
 * Shows a bonus overlay. Tapping the bonus view opens a promotion link and closes the screen, and
 * tapping the surrounding parent closes it with a fade.
 */
package com.selsavex.zixun.ui.home;

import android.view.View;

import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

public class BonusActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus;
    }

    @Override
    public void initViews() {

    }

    private void onPromotionClicked(View view) {
        LinkRouter.openLink(this, "http://news.portal.example/page/zxyhq.html");
        finish();
    }

    private void onCloseClicked(View view) {
        finish();
        // Called right after finish so that the exit uses the fade animations instead of the
        // default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initData() {
        // Taps on the bonus view are handled by its own listener, so only taps outside it reach
        // the parent and dismiss the screen.
        findViewById(R.id.bonus_view).setOnClickListener(this::onPromotionClicked);
        ((View) findViewById(R.id.bonus_view).getParent()).setOnClickListener(this::onCloseClicked);
    }
}
