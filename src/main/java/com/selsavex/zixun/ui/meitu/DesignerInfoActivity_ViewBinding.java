/*
 * Binds DesignerInfoActivity's annotated fields to views found in the given source view and wires
 * three click targets to the activity's handlers through debouncing listeners; unbind undoes both.
 * Every id is looked up as required, so a layout missing any of them makes binding throw. The
 * three clickable views are kept in this object's own fields because unbind still needs them to
 * remove listeners after the activity's fields are nulled.
 */
package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.quavavo.meitu.R;

public class DesignerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding was already released.
   */
  public DesignerInfoActivity target;

  public View viewHeadImg;

  public View viewDesignerCard;

  public View viewSlideDown;

  public DesignerInfoActivity_ViewBinding(DesignerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The header image is looked up once and serves both as the headImg field and as the
    // go2CaseDetail click target; the failure message names both.
    view = Utils.findRequiredView(source, R.id.jiaSimpleDraweeView, "field 'headImg' and method 'go2CaseDetail'");
    // castView checks that the found view is the expected drawee type before it is assigned.
    target.headImg = Utils.castView(view, R.id.jiaSimpleDraweeView, "field 'headImg'", JiaSimpleDraweeView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2CaseDetail();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.caseDescription, "field 'titleView'", TextView.class);
    target.avatorImg = Utils.findRequiredViewAsType(source, R.id.designerPhoto, "field 'avatorImg'", JiaSimpleDraweeView.class);
    target.designerNameView = Utils.findRequiredViewAsType(source, R.id.designerTitle, "field 'designerNameView'", TextView.class);
    target.conceptView = Utils.findRequiredViewAsType(source, R.id.design_concept, "field 'conceptView'", TextView.class);
    target.goldenIcon = Utils.findRequiredViewAsType(source, R.id.icon_golden, "field 'goldenIcon'", ImageView.class);
    target.picsSection = Utils.findRequiredViewAsType(source, R.id.pics_section, "field 'picsSection'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", JiaLoadingView.class);
    // The designer card and the slide-down area are click targets only and get no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.designerCard, "method 'go2DesignerHome'");
    viewDesignerCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2DesignerHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_top_slide_down, "method 'slideDown'");
    viewSlideDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slideDown();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is set
    // to null.
    DesignerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field bound in the constructor is nulled so the activity no longer holds the
    // layout's views.
    target.rootView = null;
    target.scrollView = null;
    target.headImg = null;
    target.titleView = null;
    target.avatorImg = null;
    target.designerNameView = null;
    target.conceptView = null;
    target.goldenIcon = null;
    target.picsSection = null;
    target.loadingView = null;

    // Each click listener is removed from its view before the view reference is dropped.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewDesignerCard.setOnClickListener(null);
    viewDesignerCard = null;
    viewSlideDown.setOnClickListener(null);
    viewSlideDown = null;
  }
}
