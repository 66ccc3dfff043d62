package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.BaseView2;
import com.quavavo.meitu.R;

/**
 * Abstract base for social bottom bars. Like, collect and the bottom button are bound into the
 * fields below, and all three clicks go to clickView. Each subclass supplies clickView and tells
 * the buttons apart by the View passed in.
 */
public abstract class BottomSocialBar extends BaseMvpFragment<Object> implements BaseView2 {

    @BindView(R.id.zan_btn)
    public TextView mZanBtn;
    @BindView(R.id.collect_btn)
    public TextView mCollectBtn;

    @BindView(R.id.button)
    public Button mBottomBtn;

    @OnClick({R.id.zan_btn, R.id.collect_btn, R.id.button})
    public abstract void clickView(View view);
}
