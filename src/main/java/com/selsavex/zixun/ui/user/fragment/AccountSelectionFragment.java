/*
 * Shows one account's nickname and counts and, when the bottom button is tapped, asks the user to
 * confirm binding that account before handing it to the host through OnConfirmClickListener. The
 * account is set by newInstance or, if the field is still null, read back from the arguments in
 * onAttach. initViews fills the six text views from it. onAttach also casts the host context to
 * the listener, so the hosting activity must implement the interface or attaching throws.
 */
package com.selsavex.zixun.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.model.account.AccountEntity;
import com.quavavo.meitu.R;

public class AccountSelectionFragment extends BaseMvpFragment {

    @BindView(R.id.text_view)
    public TextView mPrompt;
    @BindView(R.id.text_view1)
    public TextView mNickName;
    @BindView(R.id.text_view2)
    public TextView NoteCount;
    @BindView(R.id.text_view3)
    public TextView FansCount;
    @BindView(R.id.text_view4)
    public TextView CoinCount;
    @BindView(R.id.text_view5)
    public TextView Balance;

    /**
     * confirm reads the nickname without a null check, so this must be set before the bottom
     * button is tapped.
     */
    public AccountEntity accountEntity;
    /**
     * Taken from the host context in onAttach; checked for null before each use.
     */
    public OnConfirmClickListener listener;

    /**
     * The entity is also passed as arguments, so a fragment the system recreates gets it back in
     * onAttach.
     */
    public static AccountSelectionFragment newInstance(AccountEntity accountEntity) {
        AccountSelectionFragment dialog = new AccountSelectionFragment();
        dialog.setAccountEntity(accountEntity);
        Bundle args = new Bundle();
        args.putParcelable("account_entity", accountEntity);
        dialog.setArguments(args);
        return dialog;
    }

    @OnClick(R.id.bottom_btn)
    public void confirm() {
        // The message warns that after binding, only the account with this nickname can log in,
        // and asks whether to continue.
        String msg = String.format("绑定成功后，您将只能登录%s的账号，是否继续?", accountEntity.getNickName());
        DialogHelper.showDialogWithTwoButtons(getAttachedContext(), "温馨提示", msg, "继续", "取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AccountSelectionFragment.class);
                // Both buttons dismiss DialogHelper's current dialog first; only the continue
                // button then notifies the listener with the same account.
                DialogHelper.getCurrentDialog().dismiss();
                if (listener != null) listener.onConfirm(accountEntity);
                MethodInfo.onClickEventEnd();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AccountSelectionFragment.class);
                DialogHelper.getCurrentDialog().dismiss();
                MethodInfo.onClickEventEnd();
            }
        }, false);
        // Runs after the dialog is shown, so getCurrentDialog returns the dialog just built and
        // its confirm button is recolored.
        DialogHelper.getCurrentDialog().getConfirmButton()
                .setTextColor(ColorUtils.getColor(getAttachedContext(), R.color.color_fe2b2b));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An entity already set by newInstance wins; the arguments are read only when the field is
        // null, as after the system recreates the fragment.
        if (accountEntity == null && getArguments() != null) {
            accountEntity = getArguments().getParcelable("account_entity");
        }
        // A host that does not implement the interface fails here, and the cast error is rethrown
        // with a message that starts with the package name.
        try {
            listener = (OnConfirmClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + "must implement OnConfirmClickListener");
        }
    }

    @Override
    public void initViews() {
        // With no entity, the views keep the layout's default text.
        if (accountEntity != null) {
            mPrompt.setText(String.format("将%s账号与手机号码相绑定", accountEntity.getNickName()));
            mNickName.setText(accountEntity.getNickName());
            NoteCount.setText(String.valueOf(accountEntity.getNoteCount()));
            FansCount.setText(String.valueOf(accountEntity.getFansCount()));
            CoinCount.setText(String.valueOf(accountEntity.getCoinCount()));
            // The Balance view shows the free cash value.
            Balance.setText(String.valueOf(accountEntity.getFreeCash()));
        }
    }

    public void setAccountEntity(AccountEntity accountEntity) {
        this.accountEntity = accountEntity;
    }

    public interface OnConfirmClickListener {
        void onConfirm(AccountEntity entity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_selection;
    }

}
