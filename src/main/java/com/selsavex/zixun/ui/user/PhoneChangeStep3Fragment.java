/*
 * Shows the final step after a phone change. The bound number appears masked, and a finish label
 * counts down from three before closing the activity. A CoinGetEvent is posted on the app bus. The
 * countdown runs on a Handler that onDestroyView stops and drops, and tapping the number text
 * closes the activity at once.
 */
package com.selsavex.zixun.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.CoinGetEvent;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.BaseMvpFragment;
import com.quavavo.meitu.R;

public class PhoneChangeStep3Fragment extends BaseMvpFragment {

    @BindView(R.id.tv_bind_phone)
    public TextView tvBindPhone;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;
    public Handler handler = new Handler();
    public int remainingSeconds = 3;
    public String mobile;

    /**
     * With remainingSeconds at 3, the label reads (3), then (2) and (1) a second apart. On the
     * fourth run it shows the plain label and finishes the activity. Each run reposts itself one
     * second later and then decrements the counter.
     */
    public Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (remainingSeconds <= 0) {
                tvFinish.setText(String.format("完成", remainingSeconds));
                if (handler != null) {
                    getActivity().finish();
                }
            } else {
                tvFinish.setText(String.format("完成(%d)", remainingSeconds));
            }
            handler.postDelayed(this, 1000);
            remainingSeconds--;
        }
    };


    public static PhoneChangeStep3Fragment newInstance(String mobile) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        PhoneChangeStep3Fragment fragment = new PhoneChangeStep3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // getArguments must be non-null, which newInstance ensures.
        mobile = arguments.getString("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            // Keeps the first three characters and everything from index 7, so abcdefghijk becomes
            // abc****hijk. The number needs at least 7 characters.
            tvBindPhone.setText(new StringBuffer()
                    .append("您的当前绑定手机：")
                    .append(mobile.substring(0, 3))
                    .append("****")
                    .append(mobile.substring(7)).toString());
            handler.post(countDownRunnable);
        }

        // Posted whether or not a number was passed.
        AppEventBus.getDefault().post(new CoinGetEvent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_change_step3;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the runnable stops it from posting again against destroyed views.
        if (handler != null) {
            handler.removeCallbacks(countDownRunnable);
            handler = null;
        }
    }

    @OnClick(R.id.tv_bind_phone)
    public void onViewClicked() {
        getActivity().finish();
    }
}
