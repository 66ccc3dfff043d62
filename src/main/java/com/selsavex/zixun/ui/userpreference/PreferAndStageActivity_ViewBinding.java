/*
 * Binds PreferAndStageActivity's title, two prompt text views and bottom button. It routes the
 * bottom button's clicks to complete and the click container's clicks to back. unbind clears those
 * fields and removes both listeners.
 */
package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class PreferAndStageActivity_ViewBinding implements Unbinder {
  public PreferAndStageActivity target;

  public View viewBottomBtn;

  public View viewClickContainer;

  public PreferAndStageActivity_ViewBinding(final PreferAndStageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mPromptTv1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mPromptTv1'", TextView.class);
    target.mPromptTv2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mPromptTv2'", TextView.class);
    // bottom_btn is both the mBottomBtn field and the complete click source, so one lookup feeds
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'complete'");
    target.mBottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'mBottomBtn'", Button.class);
    viewBottomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    // click_container is only a click source, so it is kept solely in viewClickContainer for
    // unbind.
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    viewClickContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PreferAndStageActivity target = this.target;
    // Calling unbind twice throws, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPromptTv1 = null;
    target.mPromptTv2 = null;
    target.mBottomBtn = null;

    // Listeners are removed after the fields are cleared; each one captures the activity.
    viewBottomBtn.setOnClickListener(null);
    viewBottomBtn = null;
    viewClickContainer.setOnClickListener(null);
    viewClickContainer = null;
  }
}
