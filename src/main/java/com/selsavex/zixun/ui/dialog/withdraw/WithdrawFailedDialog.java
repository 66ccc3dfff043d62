/*
 * A withdrawal-failed dialog with a bound title view. Its close and earn-coin taps both only
 * dismiss it.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.widget.TextView;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 提现失败对话框
 */

public class WithdrawFailedDialog extends BaseDialogFragment2 {

    /**
     * Bound from the layout; this class never changes its text.
     */
    @BindView(R.id.tv_title) public TextView mTvTitle;

    @OnClick(R.id.icon_close)
    public void close(){
        dismiss();
    }

    @OnClick(R.id.tv_earn_coin)
    public void clickEarnCoin(){
        // Dismisses only; no navigation happens here.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw_failed;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void initData(Bundle args) {
    }
}
