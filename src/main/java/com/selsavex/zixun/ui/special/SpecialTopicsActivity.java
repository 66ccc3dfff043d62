/*
 * Shows the special topics screen using the shared header of the base activity. initData hides the
 * logo, sets a white header, black title, back icon and title text, and getLayoutId supplies the
 * layout; initViews does nothing.
 */
package com.selsavex.zixun.ui.special;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

public class SpecialTopicsActivity extends BaseActivity {
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        hideLogo();
        setHeadBackgroundColor(R.color.color_white);
        setTitleColor(R.color.color_text_black);
        setNavIcon(ColorUtils.getDrawable(this, R.drawable.ic_back_nav));
        setLeftHeadClickListener(v -> {
            // The back tap runs onBackPressed between the MethodInfo enter and end calls, so the
            // end call happens only after back handling returns.
            MethodInfo.onClickEventEnter(v, SpecialTopicsActivity.class);
            onBackPressed();
            MethodInfo.onClickEventEnd();
        });
        setTitle(getString(R.string.special_topics));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_topics;
    }
}
