/*
 * Connects the fragment's layout to its fields and click handlers: the constructor looks up each
 * required view by id, casts it to the field's type and attaches debounced click listeners that
 * call selectIdPhoto, verify or back. Views that carry a listener are also kept in fields of their
 * own, so unbind can detach those listeners and clear every reference the constructor set.
 */
package com.selsavex.zixun.ui.task.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.meitu.R;

public class AuthenticationEditFragment_ViewBinding implements Unbinder {
  public AuthenticationEditFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment field for the same view is
   * cleared separately.
   */
  public View frontContainerView;

  public View backContainerView;

  public View submitButtonView;

  public View backClickView;

  public AuthenticationEditFragment_ViewBinding(final AuthenticationEditFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with the description string when the id is missing or
    // the view has another type, so a layout change surfaces at bind time.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'nameEdit'", ClearEditText.class);
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.edit_text2, "field 'numberEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'mFontContainer' and method 'selectIdPhoto'");
    target.mFontContainer = Utils.castView(view, R.id.button1, "field 'mFontContainer'", LinearLayout.class);
    frontContainerView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap runs
    // selectIdPhoto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIdPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'mBackContainer' and method 'selectIdPhoto'");
    target.mBackContainer = Utils.castView(view, R.id.button2, "field 'mBackContainer'", LinearLayout.class);
    backContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIdPhoto(v);
      }
    });
    target.mFrontImage = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'mFrontImage'", JiaSimpleDraweeView.class);
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.image_view2, "field 'mBackImage'", JiaSimpleDraweeView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'btnSubmint' and method 'verify'");
    target.btnSubmint = Utils.castView(view, R.id.bottom_btn, "field 'btnSubmint'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verify();
      }
    });
    // Bound as a plain View with no cast; initData later looks it up again by the same id.
    target.mStatusView = Utils.findRequiredView(source, R.id.view, "field 'mStatusView'");
    // The back area has no fragment field; only its listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationEditFragment target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding can be torn down
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.numberEdit = null;
    target.mFontContainer = null;
    target.mBackContainer = null;
    target.mFrontImage = null;
    target.mBackImage = null;
    target.mLayoutToolbar = null;
    target.btnSubmint = null;
    target.mStatusView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the anonymous listeners.
    frontContainerView.setOnClickListener(null);
    frontContainerView = null;
    backContainerView.setOnClickListener(null);
    backContainerView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
