/*
 * Binds AccountSelectionFragment's six text views and its confirm button from an inflated view. It
 * routes button clicks to the fragment's confirm method through a debouncing listener. unbind
 * nulls the fragment's view fields, drops the button listener and clears its own target. A second
 * unbind throws IllegalStateException.
 */
package com.selsavex.zixun.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class AccountSelectionFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are gone.
     */
    public AccountSelectionFragment target;

    public View confirmView;

    public AccountSelectionFragment_ViewBinding(final AccountSelectionFragment fragment, View source) {
        this.target = fragment;
        fragment.mPrompt = Utils.findRequiredViewAsType(source, R.id.text_view,
            "field 'mPrompt'", TextView.class);
        fragment.mNickName = Utils.findRequiredViewAsType(source, R.id.text_view1,
            "field 'mNickName'", TextView.class);
        fragment.NoteCount = Utils.findRequiredViewAsType(source, R.id.text_view2,
            "field 'NoteCount'", TextView.class);
        fragment.FansCount = Utils.findRequiredViewAsType(source, R.id.text_view3,
            "field 'FansCount'", TextView.class);
        fragment.CoinCount = Utils.findRequiredViewAsType(source, R.id.text_view4,
            "field 'CoinCount'", TextView.class);
        fragment.Balance = Utils.findRequiredViewAsType(source, R.id.text_view5,
            "field 'Balance'", TextView.class);
        // Kept in a field so unbind can detach the click listener later.
        this.confirmView = Utils.findRequiredView(source, R.id.bottom_btn, "method 'confirm'");
        this.confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        AccountSelectionFragment target = this.target;
        // Guards against a second unbind, which would otherwise find the fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mPrompt = null;
        target.mNickName = null;
        target.NoteCount = null;
        target.FansCount = null;
        target.CoinCount = null;
        target.Balance = null;

        // Detaching the listener keeps the button from calling back into a fragment that is no
        // longer bound.
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;

    }
}
