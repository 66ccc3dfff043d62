/*
 * Connects the step-two fragment to its layout. Each required view is looked up by id, cast and
 * stored in the fragment's fields, and both clickable views forward to onViewClicked through a
 * debouncing listener. The description strings name the field in the error raised when a view is
 * missing or of the wrong type. The clickable views are also kept here so unbind can detach their
 * listeners.
 */
package com.selsavex.zixun.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class PhoneChangeStep2Fragment_ViewBinding implements Unbinder {
    public PhoneChangeStep2Fragment target;

    public View nextView;
    public View sendCodeView;

    public PhoneChangeStep2Fragment_ViewBinding(final PhoneChangeStep2Fragment fragment, View source) {
        target = fragment;

        fragment.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
        fragment.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // One lookup serves both the field and the click binding, hence the combined description.
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        fragment.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendBtn' and method 'onViewClicked'");
        fragment.mSendBtn = Utils.castView(view, R.id.tv_send_code, "field 'mSendBtn'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneChangeStep2Fragment fragment = target;
        // A second unbind throws instead of passing silently.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the fragment's view fields lets the fragment's timer and reply callbacks,
            // which test mSendBtn for null, skip their view updates.
            target = null;

            fragment.etNewPhone = null;
            fragment.etCode = null;
            fragment.tvNext = null;
            fragment.mSendBtn = null;

            nextView.setOnClickListener(null);
            nextView = null;
            sendCodeView.setOnClickListener(null);
            sendCodeView = null;
        }
    }
}
