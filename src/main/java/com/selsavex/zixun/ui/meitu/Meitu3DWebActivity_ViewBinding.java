/*
 * Connects the activity to its inflated layout: each required view is looked up by id, the two
 * widget fields are assigned, and every clickable view gets a debouncing listener that forwards to
 * target.onClick. unbind reverses this, clearing the activity fields and listeners and then the
 * superclass bindings; it may run only once, since a second call finds target null and throws.
 */
package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.ui.base.BaseWebActivity_ViewBinding;
import com.selsavex.zixun.widget.SmoothScrollLayout;
import com.quavavo.meitu.R;

public class Meitu3DWebActivity_ViewBinding extends BaseWebActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; its null value marks the bindings as already cleared.
     */
    public Meitu3DWebActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    public View topView;
    public View rightHeadBtn;
    public View leftHeadBtn;
    public View iconClose;
    public View leftView;
    public View centerView;

    public Meitu3DWebActivity_ViewBinding(final Meitu3DWebActivity target, View source) {
        super(target, source);
        this.target = target;

        // top_view is both a field and a click target, so it is looked up once and then cast to
        // RelativeLayout; the text names the field and method in the error raised if the view is
        // missing.
        topView = Utils.findRequiredView(source, R.id.top_view, "field 'mCommentView' and method 'onClick'");
        target.mCommentView = Utils.castView(topView, R.id.top_view, "field 'mCommentView'", RelativeLayout.class);
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The scroll layout has no click handler, so only the activity field is set and no view
        // reference is kept here.
        target.mCommentScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout_comment, "field 'mCommentScrollLayout'", SmoothScrollLayout.class);

        rightHeadBtn = Utils.findRequiredView(source, R.id.right_head_btn, "method 'onClick'");
        rightHeadBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        leftHeadBtn = Utils.findRequiredView(source, R.id.left_head_btn, "method 'onClick'");
        leftHeadBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        iconClose = Utils.findRequiredView(source, R.id.icon_close, "method 'onClick'");
        iconClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        leftView = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        centerView = Utils.findRequiredView(source, R.id.center_view, "method 'onClick'");
        centerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target first so a repeated unbind throws instead of touching views already
        // released.
        Meitu3DWebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCommentView = null;
        target.mCommentScrollLayout = null;

        topView.setOnClickListener(null);
        topView = null;
        rightHeadBtn.setOnClickListener(null);
        rightHeadBtn = null;
        leftHeadBtn.setOnClickListener(null);
        leftHeadBtn = null;
        iconClose.setOnClickListener(null);
        iconClose = null;
        leftView.setOnClickListener(null);
        leftView = null;
        centerView.setOnClickListener(null);
        centerView = null;

        // The superclass bindings are released last, after this class has cleared its own fields
        // and listeners.
        super.unbind();
    }
}
