/*
 * Binds the step-three fragment's two labels by id. Only the bound-phone label gets a debounced
 * click that calls onViewClicked, while the finish label is just assigned. The clickable view is
 * kept so unbind can remove its listener.
 */
package com.selsavex.zixun.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class PhoneChangeStep3Fragment_ViewBinding implements Unbinder {
    public PhoneChangeStep3Fragment target;

    public View bindPhoneView;

    public PhoneChangeStep3Fragment_ViewBinding(final PhoneChangeStep3Fragment fragment, View source) {
        target = fragment;

        View view = Utils.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone' and method 'onViewClicked'");
        fragment.tvBindPhone = Utils.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        bindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked();
            }
        });
        fragment.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneChangeStep3Fragment fragment = target;
        // Unbinding twice throws. Otherwise the target and both fields are nulled and the listener
        // is detached.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            fragment.tvBindPhone = null;
            fragment.tvFinish = null;

            bindPhoneView.setOnClickListener(null);
            bindPhoneView = null;
        }
    }
}
