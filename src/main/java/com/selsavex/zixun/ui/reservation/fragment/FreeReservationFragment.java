/*
 * Collects a city and an 11-digit mobile number for a free reservation tied to a shop and post,
 * then hands the reservation's lottery link to the host activity. newInstance packs the shop, post
 * and type into arguments. onAttach unpacks them and casts the host to OnReserveSuccessCallback.
 * initViews fills in the city and phone from AppPrefs and creates the presenter. The bottom button
 * runs checkInput and then requestReserve, while getParams exposes the current field values. A
 * link that arrives after the state is saved waits in pendingLotteryLink until onResume delivers
 * it.
 */
package com.selsavex.zixun.ui.reservation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.CityChangeEvent;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ReservationPresenter;
import com.selsavex.zixun.ReservationView;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.reservation.ReservationResult;
import com.selsavex.zixun.ui.city.CityListActivity;
import com.quavavo.meitu.R;

import java.util.HashMap;

/**
 * 免费预约
 */

public class FreeReservationFragment extends BaseMvpFragment<ReservationPresenter> implements ReservationView {

    @BindView(R.id.text_view)
    public TextView mReminderTv;

    @BindView(R.id.text_view1)
    public TextView mRegionRowTv;

    @BindView(R.id.text_view2)
    public TextView mMobileRowTv;

    @BindView(R.id.city_text)
    public TextView mCityTv;

    @BindView(R.id.prompt_text)
    public TextView mVerifyPrompt;

    @BindView(R.id.edit_text)
    public EditText mMobileEt;

    public String shopId;
    public String postId;
    public String postTitle;
    public int postType;

    /**
     * Set from the host context in onAttach; it receives the lottery link after a successful
     * reservation.
     */
    public OnReserveSuccessCallback reserveCallback;

    /**
     * Holds a link that came back while the fragment state was saved; onResume delivers it and
     * clears it, so it is passed on at most once.
     */
    private String pendingLotteryLink;

    public interface OnReserveSuccessCallback {
        void onReserveSuccess(String url);
    }

    /**
     * The argument keys written here must match the ones read back in onAttach.
     */
    public static FreeReservationFragment newInstance(String shopId, String postId, String postTitle, int postType) {
        final Bundle args = new Bundle();
        args.putString("extra_shop_id", shopId);
        args.putString("extra_post_id", postId);
        args.putString("extra_post_title", postTitle);
        args.putInt("extra_post_type", postType);
        final FreeReservationFragment fragment = new FreeReservationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_reservation;
    }

    @Override
    public void initViews() {
        mCityTv.setText(AppPrefs.getCityName());

        // The phone is filled in only when a saved mobile exists. The selection puts the cursor
        // after the last digit, for example at index 11 for an 11-digit number.
        if (!TextUtils.isEmpty(AppPrefs.getMobile())) {
            mMobileEt.setText(AppPrefs.getMobile());
            mMobileEt.setSelection(mMobileEt.getText().length());
        }

        presenter = new ReservationPresenter(this);
    }

    @Override
    public void initData() {
        mReminderTv.setText(Html.fromHtml(getString(R.string.reservation_prompt)));

        mRegionRowTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_region, 0, 0, 0);
        mMobileRowTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mobile, 0, 0, 0);
    }

    @OnClick(R.id.container)
    public void toChooseCity() {
        Intent intent = CityListActivity.createIntent(getContext(), true);
        startActivity(intent);
    }

    @OnClick(R.id.bottom_btn)
    public void doReserve() {
        if (checkInput()) {
            if (reserveCallback != null) {
                KeyboardUtils.hideKeyboard(mMobileEt);
                requestReserve();
            }
        }
    }

    /**
     * Checks the city, then that the phone is present, then the phone format. It writes the first
     * failure into the prompt view and clears the prompt when all three pass.
     */
    public final boolean checkInput() {
        if (TextUtils.isEmpty(mCityTv.getText().toString())) {
            mVerifyPrompt.setText("* 还有未填写的信息");
            return false;
        }

        if (TextUtils.isEmpty(mMobileEt.getText().toString())) {
            mVerifyPrompt.setText("* 还有未填写的信息");
            return false;
        }

        // Accepts exactly 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8. For
        // example, 13812345678 passes, while 12812345678 and the 10-digit 1381234567 fail.
        if (!mMobileEt.getText().toString().matches("^1([37584])\\d{9}$")) {
            mVerifyPrompt.setText("* 手机号码填写不正确");
            return false;
        }

        mVerifyPrompt.setText("");
        return true;
    }

    public final void requestReserve() {
        showProgress();
        presenter.reserve(new RemoteCallbacks.ResultCallback<ReservationResult, Error>() {
            @Override
            public void onRemoteResultSuccess(ReservationResult reservationResult) {
                if (reservationResult.isSuccess() && !TextUtils.isEmpty(reservationResult.getLotteryLink())) {
                    // Once the fragment state is saved, the link is parked instead of passed on,
                    // and onResume hands it over later.
                    if (isStateSaved()) {
                        pendingLotteryLink = reservationResult.getLotteryLink();
                    } else {
                        reserveCallback.onReserveSuccess(reservationResult.getLotteryLink());
                    }
                } else {
                    // A failed result, or a successful one without a link, only shows the server
                    // message, and shows nothing when that message is empty.
                    if (!TextUtils.isEmpty(reservationResult.getMessage())) {
                        ToastUtils.show(reservationResult.getMessage());
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    /**
     * Reads the views at call time, so the phone and city match what checkInput just validated;
     * postType goes into the map boxed as an Integer.
     */
    @Override
    public HashMap getParams() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("phone", mMobileEt.getText().toString());
        parameters.put("city", mCityTv.getText().toString());
        parameters.put("shop_id", shopId);
        parameters.put("source_id", postId);
        parameters.put("source_title", postTitle);
        parameters.put("source_type", postType);
        return parameters;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingLotteryLink != null && reserveCallback != null) {
            // The field is cleared before the callback so the same link is never delivered a
            // second time.
            String link = pendingLotteryLink;
            pendingLotteryLink = null;
            reserveCallback.onReserveSuccess(link);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback fails here with a ClassCastException naming
        // its class.
        try {
            reserveCallback = (OnReserveSuccessCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass().getSimpleName() + "must implement OnReserveSuccessCallBack");
        }

        // A missing shop id becomes an empty string and a missing type becomes 1; the post id and
        // title stay null when absent.
        shopId = getArguments().getString("extra_shop_id", "");
        postId = getArguments().getString("extra_post_id");
        postTitle = getArguments().getString("extra_post_title");
        postType = getArguments().getInt("extra_post_type", 1);
    }

    @Override
    public void onResult(Object event) {
        // Other event types are ignored, and a change with no city info or an empty city name
        // keeps the current text.
        if (event instanceof CityChangeEvent) {
            CityChangeEvent cityChangeEvent = (CityChangeEvent) event;
            if (cityChangeEvent.getCityInfo() != null && !TextUtils.isEmpty(cityChangeEvent.getCityInfo().getCityName()))
                mCityTv.setText(cityChangeEvent.getCityInfo().getCityName());
        }
    }
}
