/*
 * Shows a success screen whose bottom button opens the URL passed to newInstance and then closes
 * the host activity. onAttach reads the URL back from the arguments, and initData puts the success
 * icon above the text.
 */
package com.selsavex.zixun.ui.reservation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.LinkRouter;
import com.quavavo.meitu.R;

/**
 * 预约成功
 */
public class ReserveSuccessFragment extends BaseMvpFragment {

    @BindView(R.id.text_view)
    public TextView mTextView;

    public String url;

    public static ReserveSuccessFragment newInstance(String url) {
        Bundle args = new Bundle();
        ReserveSuccessFragment fragment = new ReserveSuccessFragment();
        args.putString("extra_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reserve_success;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_success, 0, 0);
    }

    @OnClick(R.id.bottom_btn)
    public void drawLottery() {
        // An empty URL, including a missing argument that onAttach reads as an empty string, makes
        // the button do nothing.
        if (!TextUtils.isEmpty(url)) {
            LinkRouter.open(getContext(), url);
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        url = getArguments().getString("extra_url", "");
    }
}
