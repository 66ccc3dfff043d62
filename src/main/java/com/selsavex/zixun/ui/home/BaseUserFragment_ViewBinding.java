/*
 * Extends the title-bar binding for the user fragment: the parent binds its own views first. This
 * class then binds a web view, an error view, a progress bar and a loading view, and it sends
 * clicks on a refresh control to refreshPage through a debouncing listener. Every lookup is
 * required, so a missing view stops binding with an exception. unbind clears these fields and the
 * refresh listener, then hands off to the parent unbind.
 */
package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.ui.base.BaseTitleBarFragment_ViewBinding;
import com.selsavex.zixun.widget.ZXWebView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.meitu.R;

public class BaseUserFragment_ViewBinding extends BaseTitleBarFragment_ViewBinding {
  public BaseUserFragment target;

  public View viewRefresh;

  public BaseUserFragment_ViewBinding(final BaseUserFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ZXWebView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", JiaNetWorkErrorView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    View view;
    // The refresh view is required, so viewRefresh is never null after construction and unbind can
    // detach its listener without a null check.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refreshPage'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPage();
      }
    });
  }

  @Override
  public void unbind() {
    BaseUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mErrorView = null;
    target.mProgressBar = null;
    target.mLoadingView = null;

    viewRefresh.setOnClickListener(null);
    viewRefresh = null;

    // The parent unbind runs only after this class has cleared its own fields and listener.
    super.unbind();
  }
}
