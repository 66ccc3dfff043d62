package com.selsavex.zixun.ui.dialog.withdraw;

import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 身份认证对话框
 */

public class IdentityAuthDialog extends BaseDialogFragment2 {

    /**
     * Both handlers throw a NullPointerException on click.
     */
    @OnClick(R.id.tv_auth)
    public void clickAuth(){
        throw null;
    }

    @OnClick(R.id.layout_close)
    public void clickClose(){
        throw null;
    }
}
