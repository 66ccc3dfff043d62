/*
 * Butter Knife binding for MeituDetailActivity. The constructor runs the base binding first, then
 * looks up six required views in source and stores them in the activity's fields; a missing view
 * fails the lookup. unbind nulls those fields before calling the base unbind, and a second unbind
 * throws IllegalStateException because target was already cleared.
 */
package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selsavex.zixun.ui.meitu.base.BaseMTDetailActivity_ViewBinding;
import com.quavavo.meitu.R;

public class MeituDetailActivity_ViewBinding extends BaseMTDetailActivity_ViewBinding {
    public MeituDetailActivity target;

    public MeituDetailActivity_ViewBinding(MeituDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mLabel'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mDescription'", TextView.class);
        target.tvCollect = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
        target.imgTop1 = Utils.findRequiredView(source, R.id.img_top1, "field 'imgTop1'");
        target.imgTop2 = Utils.findRequiredView(source, R.id.img_top2, "field 'imgTop2'");
    }

    @Override
    public void unbind() {
        MeituDetailActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mLabel = null;
        target.mDescription = null;
        target.tvCollect = null;
        target.imgTop1 = null;
        target.imgTop2 = null;

        super.unbind();
    }
}
