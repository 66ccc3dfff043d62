/*
 * Fills AbsGirdViewFragment's grid, two text views and button from an inflated view. Each lookup
 * is required, so a missing id or wrong view type fails the binding. unbind nulls those fields and
 * may run only once.
 */
package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.SevenStarGridView;
import com.quavavo.meitu.R;

public class AbsGirdViewFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    public AbsGirdViewFragment target;

    public AbsGirdViewFragment_ViewBinding(AbsGirdViewFragment fragment, View source) {
        this.target = fragment;
        fragment.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view,
                "field 'mGridView'", SevenStarGridView.class);
        fragment.mRemindText = Utils.findRequiredViewAsType(source, R.id.text_view1,
                "field 'mRemindText'", TextView.class);
        fragment.mStyleText = Utils.findRequiredViewAsType(source, R.id.text_view2,
                "field 'mStyleText'", TextView.class);
        fragment.mButton = Utils.findRequiredViewAsType(source, R.id.bottom_btn,
                "field 'mButton'", Button.class);
    }

    @Override
    public void unbind() {
        AbsGirdViewFragment target = this.target;
        // A second call throws instead of silently nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mGridView = null;
        target.mRemindText = null;
        target.mStyleText = null;
        target.mButton = null;
    }
}
