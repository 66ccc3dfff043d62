/*
 * Connects the share icon in the inspiration detail layout to the activity's OnClickView through a
 * debouncing click listener, and keeps that view so unbind can detach it.
 */
package com.selsavex.zixun.ui.meitu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class BaseInspirationDetailActivity_ViewBinding implements Unbinder {
  public BaseInspirationDetailActivity target;

  public View viewImgShape;

  public BaseInspirationDetailActivity_ViewBinding(final BaseInspirationDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the share icon; the message names the handler method.
    view = Utils.findRequiredView(source, R.id.img_shape, "method 'OnClickView'");
    viewImgShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, so it must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewImgShape.setOnClickListener(null);
    viewImgShape = null;
  }
}
