package com.selsavex.zixun.ui.dialog.withdraw;

import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 提现成功对话框
 */

public class WithdrawSuccessDialog extends BaseDialogFragment2 {

    /**
     * Both handlers throw a NullPointerException on click.
     */
    @OnClick(R.id.layout_close)
    public void clickClose(){
        throw null;
    }

    @OnClick(R.id.tv_earn_coin)
    public void clickEarnCoin(){
        throw null;
    }
}
