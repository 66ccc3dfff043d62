/*
 * Routes clicks on two views of SettingMsgNoticeActivity, the back icon and the new-message-notice
 * row, to the activity's single onClick method. unbind detaches both listeners. No fields are
 * bound, so unbind only clears the listeners and the saved views, and a second call throws.
 */
package com.selsavex.zixun.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public final class SettingMsgNoticeActivity_ViewBinding implements Unbinder {
  public SettingMsgNoticeActivity target;

  public View backView;

  public View newMsgNoticeView;

  public SettingMsgNoticeActivity_ViewBinding(final SettingMsgNoticeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, because it is the only thing that tells onClick which of
        // the two sources fired.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_new_msg_notice, "method 'onClick'");
    newMsgNoticeView = view;
    // Same handler as the back icon; both views are kept so unbind can remove each listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingMsgNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    backView.setOnClickListener(null);
    backView = null;
    newMsgNoticeView.setOnClickListener(null);
    newMsgNoticeView = null;
  }
}
