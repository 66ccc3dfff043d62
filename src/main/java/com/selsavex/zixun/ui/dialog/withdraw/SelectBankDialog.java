/*
 * A bank picker dialog that holds a parent container and acts as the selection listener for bank
 * name items. Picking any item dismisses it, and the chosen name is not used here.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.widget.LinearLayout;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 选择银行对话框
 */

public class SelectBankDialog extends BaseDialogFragment2 implements SelectBankNameItemView.SelectBankNameListener {

    /**
     * Bound container; nothing in this class adds items to it.
     */
    @BindView(R.id.layout_parent) public LinearLayout mLayoutParent;

    @Override
    public void onItemSelected(String bankName) {
        // Any selection closes the dialog, whatever bank name is passed.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_bank;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void initData(Bundle args) {
    }
}
