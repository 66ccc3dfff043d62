/*
 * A row view with a bank name label and a check icon. A tap on the row reports itemName to the
 * listener set through the setter.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavavo.meitu.R;

/**
 * 可选银行名Item
 */

public class SelectBankNameItemView extends LinearLayout {

    @BindView(R.id.tv_name) public TextView mTvName;
    @BindView(R.id.iv_check) public ImageView mIvCheck;
    /**
     * The value reported on tap; it stays null unless something assigns it.
     */
    public String itemName;

    public SelectBankNameListener itemClickListener;

    protected SelectBankNameItemView() {
        super(null);
    }

    @OnClick(R.id.layout_item)
    public void clickItem(){
        // With no listener, taps are ignored.
        if (itemClickListener != null){
            itemClickListener.onItemSelected(itemName);
        }
    }

    public void setOnSelectBankNameItemViewClickListener(SelectBankNameListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Implemented by SelectBankDialog, which dismisses itself on any selection.
     */
    public interface SelectBankNameListener{
        void onItemSelected(String bankName);
    }
}
