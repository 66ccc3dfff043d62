/*
 * A prompt dialog. Its auth tap opens the identity authentication screen and closes the dialog,
 * while close only dismisses it.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selsavex.zixun.ui.task.AuthenticationActivity;
import com.selsavex.zixun.BaseDialogFragment2;
import com.quavavo.meitu.R;

/**
 * 身份认证对话框
 */

public class IdentityAuthDialog extends BaseDialogFragment2 {

    @OnClick(R.id.tv_auth)
    public void clickAuth(){
        // The activity is started while the fragment is still attached, and only then is the
        // dialog dismissed.
        startActivity(new Intent(getContext(), AuthenticationActivity.class));
        dismiss();
    }

    @OnClick(R.id.layout_close)
    public void clickClose(){
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_identity_auth;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void initData(Bundle args) {
    }
}
