/*
 * Adds the comment button, whose clicks reach buttonClick. The three base buttons go to the empty
 * clickView, so they do nothing unless a subclass binding rewires them.
 */
package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavavo.meitu.R;

/**
 * 包含评论按钮的 底部工具栏
 */

public class CommonBottomBar extends BottomSocialBar {
    @BindView(R.id.comment_btn)
    public TextView mCommentBtn;

    @Override
    public void clickView(View view) {
    }

    @OnClick(R.id.comment_btn)
    public void buttonClick(View view) {
        throw null;
    }
}
