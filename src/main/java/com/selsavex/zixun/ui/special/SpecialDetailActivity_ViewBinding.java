/*
 * ButterKnife binding for the detail screen: the constructor finds the required views in source,
 * assigns statusView and tvTitle on the target, and wires the back and share views to back() and
 * share(). unbind undoes all of this and then runs the base unbind.
 */
package com.selsavex.zixun.ui.special;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.ui.base.BaseRecyclerViewActivity_ViewBinding;
import com.quavavo.meitu.R;

public class SpecialDetailActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    public SpecialDetailActivity target;
    public View backView;
    public View shareView;

    public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.statusView = Utils.findRequiredView(source, R.id.view, "field 'statusView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        this.backView = view;
        // DebouncingOnClickListener drops a click that follows right after another, so a quick
        // double tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        SpecialDetailActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one has already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.statusView = null;
        target.tvTitle = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        super.unbind();
    }
}
