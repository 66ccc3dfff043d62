package com.selsavex.zixun.ui.dialog.withdraw;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 提现失败对话框
 */

public class WithdrawFailedDialog extends BaseDialogFragment2 {

    @BindView(R.id.tv_title) public TextView mTvTitle;

    /**
     * Both handlers throw a NullPointerException on click.
     */
    @OnClick(R.id.icon_close)
    public void close(){
        throw null;
    }

    @OnClick(R.id.tv_earn_coin)
    public void clickEarnCoin(){
        throw null;
    }
}
