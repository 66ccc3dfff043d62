/*
 * A bank card form dialog with four text fields. Its close and bind taps both just dismiss the
 * dialog, and no field is read here.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.widget.EditText;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 绑定银行卡对话框
 */

public class BindBankCardDialog extends BaseDialogFragment2 {

    /**
     * Bound from the layout; nothing in this class reads or fills these fields.
     */
    @BindView(R.id.et_user_name) public EditText mEtUserName;
    @BindView(R.id.et_bank_card_number) public EditText mEtBankCardNumber;
    @BindView(R.id.et_bank_name) public EditText mEtBankName;
    @BindView(R.id.et_branch_bank_name) public EditText mEtBranchBankName;

    @OnClick(R.id.layout_close)
    public void clickClose(){
        dismiss();
    }

    @OnClick(R.id.tv_bind)
    public void clickBind(){
        // Dismisses without reading any field, so the entered values go nowhere from here.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_bank_card;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void initData(Bundle args) {
    }
}
