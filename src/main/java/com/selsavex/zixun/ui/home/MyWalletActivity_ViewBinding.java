/*
 * Binds the wallet activity's views by looking up the back control, three balance text views and
 * the more-info link, all of them required. The back control and the text views are stored on the
 * activity. Clicks on the back control and on the link go to onViewClicked through debouncing
 * listeners. unbind clears the activity fields and both listeners, and it may be called only once.
 */
package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  public MyWalletActivity target;

  public View viewIbtnLeft;

  public View viewTvGetMoreInfo;

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The back control is both a field and a click target, so it is looked up once and the same
    // view is used for the cast and the listener.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", RelativeLayout.class);
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.tvZxdkCount = Utils.findRequiredViewAsType(source, R.id.tv_zxdk_count, "field 'tvZxdkCount'", TextView.class);
    target.tvJcdkCount = Utils.findRequiredViewAsType(source, R.id.tv_jcdk_count, "field 'tvJcdkCount'", TextView.class);
    // The link is only a click target. It is kept here so that unbind can remove its listener, but
    // it is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_get_more_info, "method 'onViewClicked'");
    viewTvGetMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of detaching the listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvAllCount = null;
    target.tvZxdkCount = null;
    target.tvJcdkCount = null;

    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTvGetMoreInfo.setOnClickListener(null);
    viewTvGetMoreInfo = null;
  }
}
