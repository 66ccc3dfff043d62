/*
 * Shows the verification result for the status given to newInstance, which keeps it in the
 * fragment arguments so it survives re-creation. initViews picks the title text from the status
 * and shows the retry button only for a refusal.
 */
package com.selsavex.zixun.ui.task.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsavex.zixun.AuthenticStatusCallback;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.BasePresenter;
import com.quavavo.meitu.R;

/**
 * 实名认证的结果：-1 审核中，1 已通过，0 未通过（可重新填写）
 */
public class AuthenticResultFragment extends BaseMvpFragment<BasePresenter> {

    public static AuthenticResultFragment newInstance(int status) {
        AuthenticResultFragment fragment = new AuthenticResultFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authentic_result;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        int status = getArguments().getInt("status");
        TextView title = getView().findViewById(R.id.text_view1);
        // Any status other than 1 or 0 shows the reviewing text, not just -1; a status of 2 would
        // show it too.
        title.setText(status == 1 ? R.string.authentic_passed : status == 0 ? R.string.authentic_refused : R.string.authentic_reviewing);
        View retry = getView().findViewById(R.id.bottom_btn);
        retry.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        // The host activity must implement AuthenticStatusCallback, or a tap throws
        // ClassCastException.
        retry.setOnClickListener(v -> ((AuthenticStatusCallback) getActivity()).showEditFragment());
    }
}
