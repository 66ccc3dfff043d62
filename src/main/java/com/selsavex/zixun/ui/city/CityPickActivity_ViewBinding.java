/*
 * Looks up the required IndexableLayout in the source view at construction and assigns it to the
 * activity's field, then nulls that field in unbind. unbind works only once: it clears target
 * first, so a second call throws IllegalStateException.
 */
package com.selsavex.zixun.ui.city;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.indexablerecyclerview.IndexableLayout;
import com.quavavo.meitu.R;

public class CityPickActivity_ViewBinding implements Unbinder {
    public CityPickActivity target;

    public CityPickActivity_ViewBinding(CityPickActivity target, View source) {
        this.target = target;

        target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'mIndexableLayout'", IndexableLayout.class);
    }

    @Override
    public void unbind() {
        CityPickActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndexableLayout = null;
    }
}
