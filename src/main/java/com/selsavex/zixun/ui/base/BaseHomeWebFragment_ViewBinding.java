/*
 * Binds the web view, error layout and loading view of a BaseHomeWebFragment from its root view
 * and sends clicks on the refresh view to refreshPage, on top of the bindings its parent binding
 * makes. unbind clears these, then lets the parent clear its own.
 */
package com.selsavex.zixun.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.ZXWebView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.quavavo.meitu.R;

public class BaseHomeWebFragment_ViewBinding extends BaseHomeMsgFragment_ViewBinding {
  public BaseHomeWebFragment target;

  public View refreshView;

  public BaseHomeWebFragment_ViewBinding(final BaseHomeWebFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ZXWebView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.layout_load_error, "field 'mErrorLayout'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    // The message names the method, so a layout without the refresh view fails with an error that
    // points at refreshPage.
    refreshView = Utils.findRequiredView(source, R.id.refresh, "method 'refreshPage'");
    // The debouncing listener drops rapid repeat taps, so one double tap does not run refreshPage
    // twice.
    refreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseHomeWebFragment_ViewBinding.this.target.refreshPage();
      }
    });
  }

  @Override
  public void unbind() {
    BaseHomeWebFragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mErrorLayout = null;
    target.mLoadingView = null;

    // Detaching the listener drops the view's reference to this binding.
    refreshView.setOnClickListener(null);
    refreshView = null;

    // The parent's fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
