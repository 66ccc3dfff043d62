/*
 * Binds the fragment's text_view1 view to mTv once the base binding has attached the list and the
 * more button. unbind reverses this in the opposite order: it clears mTv and its own target, then
 * delegates to the base. A second call fails because target8 is already null.
 */
package com.selsavex.zixun.ui.home.homepage.fragment.child;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selsavex.zixun.ui.home.homepage.fragment.child.base.BaseHomeCommonFragment_ViewBinding;
import com.quavavo.meitu.R;

public class WomCompanyFragment_ViewBinding extends BaseHomeCommonFragment_ViewBinding {

    public WomCompanyFragment target8;

    public WomCompanyFragment_ViewBinding(WomCompanyFragment fragment, View view) {
        super(fragment, view);
        // Kept separately from the base class's target so that this class can detect a repeated
        // unbind on its own.
        this.target8 = fragment;
        fragment.mTv = Utils.findRequiredViewAsType(view, R.id.text_view1, "field 'mTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WomCompanyFragment fragment = this.target8;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target8 = null;
        // The title field is cleared before the base unbind. Any runnable that is still pending
        // checks mTv for null.
        fragment.mTv = null;
        super.unbind();
    }
}
