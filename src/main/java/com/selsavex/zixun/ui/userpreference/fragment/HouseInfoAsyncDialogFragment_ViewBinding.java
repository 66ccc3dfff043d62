/*
 * Binds the dialog's four text views into the target fragment and routes clicks on icon_close to
 * closeWindow. unbind clears those fields, removes the click listener and drops the kept close
 * view, and calling it twice throws. The close view is kept in a field only so unbind can detach
 * its listener.
 */
package com.selsavex.zixun.ui.userpreference.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class HouseInfoAsyncDialogFragment_ViewBinding implements Unbinder {
  public HouseInfoAsyncDialogFragment target;

  public View closeView;

  public HouseInfoAsyncDialogFragment_ViewBinding(final HouseInfoAsyncDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'mSubTitleTv'", TextView.class);
    target.mPrompt = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mPrompt'", TextView.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mLoadingTv'", TextView.class);
    // A missing icon_close fails at once, with a message naming closeWindow as the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'closeWindow'");
    closeView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap calls closeWindow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeWindow();
      }
    });
  }

  @Override
  public void unbind() {
    HouseInfoAsyncDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mPrompt = null;
    target.mLoadingTv = null;

    // Detaching the listener stops a late click from reaching a fragment whose fields are already
    // null.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
