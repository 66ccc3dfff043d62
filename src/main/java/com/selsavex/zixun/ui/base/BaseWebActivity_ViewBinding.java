/*
 * Binds the views from activity_web_public into a BaseWebActivity's public fields and clears them
 * again on unbind. The constructor finds each view by id under the given root and assigns it with
 * a type check. unbind nulls the same six fields, which is why the activity's delayed callbacks
 * check them for null.
 */
package com.selsavex.zixun.ui.base;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.ui.component.CollectView;
import com.selsavex.zixun.widget.ZXWebView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.meitu.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  public BaseWebActivity target;

  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all six views.
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", ConstraintLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ZXWebView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", JiaNetWorkErrorView.class);
    target.mCollectedView = Utils.findRequiredViewAsType(source, R.id.right_icon1, "field 'mCollectedView'", ImageView.class);
    target.mRightIcon2 = Utils.findRequiredViewAsType(source, R.id.right_icon2, "field 'mRightIcon2'", CollectView.class);
  }

  @Override
  public void unbind() {
    BaseWebActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mWebView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mCollectedView = null;
    target.mRightIcon2 = null;
  }
}
