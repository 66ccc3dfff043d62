/*
 * Binds AdPageActivity's views and click handlers: the constructor looks up each required view in
 * the inflated layout, stores the typed views in the activity's fields and routes both clickable
 * views to the activity's onClick. unbind reverses this, and the kept view references exist only
 * so their listeners can be cleared there.
 */
package com.selsavex.zixun.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.widget.RoundProgressBar;
import com.quavavo.meitu.R;

public class AdPageActivity_ViewBinding implements Unbinder {
  public AdPageActivity target;

  public View roundBarView;

  public View gotoDetailView;

  public AdPageActivity_ViewBinding(final AdPageActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and it is used in the
    // error text if the id is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.round_bar, "field 'mRoundBar' and method 'onClick'");
    target.mRoundBar = Utils.castView(view, R.id.round_bar, "field 'mRoundBar'", RoundProgressBar.class);
    roundBarView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives in the same frame, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAdImageView = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'mAdImageView'", JiaSimpleDraweeView.class);
    // This view is only wired for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tv_goto_detail, "method 'onClick'");
    gotoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdPageActivity target = this.target;
    // A second unbind call throws instead of clearing again, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoundBar = null;
    target.mAdImageView = null;

    roundBarView.setOnClickListener(null);
    roundBarView = null;
    gotoDetailView.setOnClickListener(null);
    gotoDetailView = null;
  }
}
