/*
 * Binds the web, loading and error views into a BaseWebFragment and releases them on unbind. The
 * constructor looks up each view under the given root by id and assigns it to the fragment's
 * public field. unbind may run only once; after it, all three fields are null.
 */
package com.selsavex.zixun.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNestedScrollWebView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.meitu.R;

public class BaseWebFragment_ViewBinding implements Unbinder {
  public BaseWebFragment target;

  public BaseWebFragment_ViewBinding(BaseWebFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw while binding,
    // not later.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", JiaNestedScrollWebView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", JiaNetWorkErrorView.class);
  }

  @Override
  public void unbind() {
    BaseWebFragment target = this.target;
    // target is cleared before the fields, so any later call fails with "Bindings already
    // cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
  }
}
