/*
 * A fragment bar that adds a share button. The inherited like, collect and bottom-button clicks go
 * to an empty clickView, so they do nothing.
 */
package com.selsavex.zixun.fragment.social;

import android.view.View;

import butterknife.OnClick;

import com.quavavo.meitu.R;

public class AnswerBottomBar extends BottomSocialBar {

    @Override
    public void clickView(View view) {
    }

    @OnClick(R.id.share_btn)
    public void buttonClick(View view) {
        throw null;
    }
}
