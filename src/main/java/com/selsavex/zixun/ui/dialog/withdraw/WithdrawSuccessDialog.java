/*
 * A withdrawal-success dialog whose close and earn-coin taps both just dismiss it.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 提现成功对话框
 */

public class WithdrawSuccessDialog extends BaseDialogFragment2 {

    @OnClick(R.id.layout_close)
    public void clickClose(){
        dismiss();
    }

    @OnClick(R.id.tv_earn_coin)
    public void clickEarnCoin(){
        // Dismisses only, the same as close.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw_success;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void initData(Bundle args) {
    }
}
