/*
 * Binds PhoneChangeStep1Fragment's view fields to its layout views by id and routes clicks on the
 * next and send-code views to onViewClicked, which tells them apart by view id. unbind reverses
 * this, clearing those fields and both click listeners.
 */
package com.selsavex.zixun.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class PhoneChangeStep1Fragment_ViewBinding implements Unbinder {
    public PhoneChangeStep1Fragment target;

    public View nextView;
    public View sendCodeView;

    /**
     * Each required lookup fails when its id is absent from source; the two clickable views get
     * debouncing listeners, so rapid repeated taps are dropped.
     */
    public PhoneChangeStep1Fragment_ViewBinding(final PhoneChangeStep1Fragment target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendBtn' and method 'onViewClicked'");
        target.mSendBtn = Utils.castView(view, R.id.tv_send_code, "field 'mSendBtn'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneChangeStep1Fragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Because these become null, the fragment's timer and send callbacks check mSendBtn for
        // null before using it.
        target.tvPhone = null;
        target.etCode = null;
        target.tvNext = null;
        target.mSendBtn = null;

        nextView.setOnClickListener(null);
        nextView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
    }
}
