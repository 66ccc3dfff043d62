/*
 * Binding for CaseBottomBar. It runs after the common and base bindings and registers listeners
 * again on two ids they already wired: R.id.button, which the base sent to clickView, and
 * comment_btn. setOnClickListener keeps only the last listener, so both now call buttonClick.
 */
package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class CaseBottomBar_ViewBinding extends CommonBottomBar_ViewBinding {
  public CaseBottomBar target4;

  public View buttonView;

  public View commentBtnClickView;

  public CaseBottomBar_ViewBinding(CaseBottomBar target, View source) {
    super(target, source);
    target4 = target;

    View view;
    // The same view is also held in the inherited mBottomBtn field.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'buttonClick'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target4.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn, "method 'buttonClick'");
    commentBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target4.buttonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseBottomBar target = this.target4;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButton = null;

    // The superclass unbinds clear the listeners on these two views again, and setting null twice
    // does no harm.
    buttonView.setOnClickListener(null);
    buttonView = null;
    commentBtnClickView.setOnClickListener(null);
    commentBtnClickView = null;

    super.unbind();
  }
}
