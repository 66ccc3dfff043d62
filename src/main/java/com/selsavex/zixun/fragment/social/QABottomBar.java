/*
 * A bar with no comment button. Share and button1 clicks go to buttonClick, while the three
 * inherited buttons reach the empty clickView.
 */
package com.selsavex.zixun.fragment.social;

import android.view.View;

import butterknife.OnClick;

import com.quavavo.meitu.R;

/**
 * 问答底部栏 没有评论按钮
 */

public class QABottomBar extends BottomSocialBar {

    @Override
    public void clickView(View view) {
    }

    @OnClick({R.id.share_btn, R.id.button1})
    public void buttonClick(View view) {
        throw null;
    }

}
