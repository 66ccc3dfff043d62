/*
 * Binds PrivacyPolicyDialogFragment's policy text view and sends taps on its agree and disagree
 * views to the fragment's onClick. unbind clears the text view field and removes both listeners.
 */
package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class PrivacyPolicyDialogFragment_ViewBinding implements Unbinder {
  public PrivacyPolicyDialogFragment target;

  public View viewTvDisagree;

  public View viewTvAgree;

  public PrivacyPolicyDialogFragment_ViewBinding(final PrivacyPolicyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'mTextView5'", TextView.class);
    // Both views share onClick, which switches on the tapped view's id to decide between agree and
    // disagree.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onClick'");
    viewTvDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyDialogFragment target = this.target;
    // A second unbind fails here because target is set to null next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView5 = null;

    viewTvDisagree.setOnClickListener(null);
    viewTvDisagree = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
  }
}
