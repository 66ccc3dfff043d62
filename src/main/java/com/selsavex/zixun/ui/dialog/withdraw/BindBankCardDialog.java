package com.selsavex.zixun.ui.dialog.withdraw;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 绑定银行卡对话框
 */

public class BindBankCardDialog extends BaseDialogFragment2 {

    @BindView(R.id.et_user_name) public EditText mEtUserName;
    @BindView(R.id.et_bank_card_number) public EditText mEtBankCardNumber;
    @BindView(R.id.et_bank_name) public EditText mEtBankName;
    @BindView(R.id.et_branch_bank_name) public EditText mEtBranchBankName;

    /**
     * Both click handlers throw a NullPointerException when invoked.
     */
    @OnClick(R.id.layout_close)
    public void clickClose(){
        throw null;
    }

    @OnClick(R.id.tv_bind)
    public void clickBind(){
        throw null;
    }
}
