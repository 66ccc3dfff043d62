/*
 * Adds the bottom button as mButton. Because its binding is set up last, clicks on both the
 * comment button and the bottom button reach buttonClick here.
 */
package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavavo.meitu.R;

/**
 * 包含评论按钮和自定义按钮
 */

public class CaseBottomBar extends CommonBottomBar {
    @BindView(R.id.button)
    public Button mButton;

    @Override
    @OnClick({R.id.comment_btn, R.id.button})
    public void buttonClick(View view) {
        throw null;
    }
}
