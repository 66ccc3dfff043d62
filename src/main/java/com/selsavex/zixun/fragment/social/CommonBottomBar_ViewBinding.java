/*
 * Extends the base binding with the comment button. After the superclass wires like, collect and
 * the bottom button, comment_btn is bound to mCommentBtn and its clicks go to buttonClick. When
 * the target is a subclass such as CaseBottomBar, that call reaches the subclass override. unbind
 * clears this level before delegating upward.
 */
package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class CommonBottomBar_ViewBinding extends BottomSocialBar_ViewBinding {
  public CommonBottomBar target3;

  public View commentBtnView;

  public CommonBottomBar_ViewBinding(CommonBottomBar target, View source) {
    super(target, source);
    this.target3 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'buttonClick'");
    target.mCommentBtn = Utils.castView(view, R.id.comment_btn, "field 'mCommentBtn'", TextView.class);
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.buttonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonBottomBar target = this.target3;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentBtn = null;

    commentBtnView.setOnClickListener(null);
    commentBtnView = null;

    super.unbind();
  }
}
