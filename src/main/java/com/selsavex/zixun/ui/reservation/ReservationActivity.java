/*
 * Hosts the free reservation flow in a single container. Its setup reads the shop, post and
 * post-type extras from the launching intent and adds the reservation form fragment with them.
 * When the form reports success through its callback, the title changes and a success fragment is
 * added to the same container. The left header action hides the soft keyboard and finishes the
 * screen.
 */
package com.selsavex.zixun.ui.reservation;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.reservation.fragment.FreeReservationFragment;
import com.selsavex.zixun.ui.reservation.fragment.ReserveSuccessFragment;
import com.selsavex.zixun.KeyboardUtils;
import com.quavavo.meitu.R;

public class ReservationActivity extends BaseActivity implements FreeReservationFragment.OnReserveSuccessCallback{

    public String shopId;
    public String postId;
    public String postTitle;
    public int postType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    public void initViews() {
        shopId = getIntent().getStringExtra("extra_shop_id");
        postId = getIntent().getStringExtra("extra_post_id");
        postTitle = getIntent().getStringExtra("extra_post_title");
        // Falls back to 1 when the intent carries no post type.
        postType = getIntent().getIntExtra("extra_post_type", 1);
        FragmentTransaction transactor = getSupportFragmentManager().beginTransaction();
        // Added to the same container that onReserveSuccess later adds into.
        transactor.add(R.id.frameLayout, FreeReservationFragment.newInstance(shopId, postId, postTitle, postType));
        transactor.commit();
    }

    @Override
    public void initData() {
        getContext();
        BaseView baseView = new BaseView(this);
        baseView.setIcon(ZxttFont.Icon.ico_back);
        baseView.setSizeDp(24);
        baseView.setColor(R.color.color_333333);
        setNavIcon(ColorUtils.getDrawable(this, R.drawable.ic_back_nav));
        setLeftHeadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enter and end calls bracket the handler so the click is recorded as one event.
                MethodInfo.onClickEventEnter(view, ReservationActivity.class);
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideKeyboard(ReservationActivity.this);
                finish();
                MethodInfo.onClickEventEnd();
            }
        });
    }


    @Override
    public void onReserveSuccess(String appointmentId) {
        setTitle(getString(R.string.application_approved));
        FragmentTransaction transactor = getSupportFragmentManager().beginTransaction();
        // Uses add rather than replace, so the form fragment stays in the container beneath the
        // success fragment.
        transactor.add(R.id.frameLayout, ReserveSuccessFragment.newInstance(appointmentId));
        transactor.commit();
    }
}
