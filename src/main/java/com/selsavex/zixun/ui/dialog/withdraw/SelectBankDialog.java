package com.selsavex.zixun.ui.dialog.withdraw;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 选择银行对话框
 */

public class SelectBankDialog extends BaseDialogFragment2 implements SelectBankNameItemView.SelectBankNameListener {

    @BindView(R.id.layout_parent) public LinearLayout mLayoutParent;

    /**
     * The selection callback throws a NullPointerException when an item is chosen.
     */
    @Override
    public void onItemSelected(String bankName) {
        throw null;
    }
}
