/*
 * Adds two click-only bindings on top of the base bar: share_btn and button1 are looked up and
 * their clicks sent to buttonClick, with no fragment fields set. The superclass constructor wires
 * the three shared buttons first. unbind clears target5 and both listeners, then lets the
 * superclass clear the rest.
 */
package com.selsavex.zixun.fragment.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class QABottomBar_ViewBinding extends BottomSocialBar_ViewBinding {
  public QABottomBar target5;

  public View qaShareBtnView;

  public View button1View;

  public QABottomBar_ViewBinding(QABottomBar target, View source) {
    super(target, source);
    target5 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'buttonClick'");
    qaShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target5.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'buttonClick'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target5.buttonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated call fails here, before it reaches the view fields that the first call already
    // set to null.
    if (target5 == null) throw new IllegalStateException("Bindings already cleared.");
    target5 = null;

    qaShareBtnView.setOnClickListener(null);
    qaShareBtnView = null;
    button1View.setOnClickListener(null);
    button1View = null;

    super.unbind();
  }
}
