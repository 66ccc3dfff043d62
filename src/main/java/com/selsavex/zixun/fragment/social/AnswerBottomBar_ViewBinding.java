/*
 * Extends the base bar binding with the share button. The superclass constructor runs first and
 * wires the like, collect and bottom buttons, then this constructor sends share_btn clicks to
 * buttonClick. unbind reverses the order, clearing the share listener before delegating upward.
 */
package com.selsavex.zixun.fragment.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class AnswerBottomBar_ViewBinding extends BottomSocialBar_ViewBinding {
  public AnswerBottomBar target2;

  public View answerShareBtnView;

  public AnswerBottomBar_ViewBinding(AnswerBottomBar target, View source) {
    super(target, source);
    this.target2 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'buttonClick'");
    answerShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target2.buttonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    target2 = null;

    answerShareBtnView.setOnClickListener(null);
    answerShareBtnView = null;

    super.unbind();
  }
}
