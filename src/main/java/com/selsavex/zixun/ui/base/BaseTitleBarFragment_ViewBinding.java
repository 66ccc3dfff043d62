/*
 * Fills all eight title bar fields of a BaseTitleBarFragment from its root view and clears them on
 * unbind. Every lookup is required, so a layout that lacks any of these ids, or holds one with the
 * wrong view type, makes the constructor throw. As a result, the fragment's null checks matter
 * only before binding or after unbind.
 */
package com.selsavex.zixun.ui.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class BaseTitleBarFragment_ViewBinding implements Unbinder {
  public BaseTitleBarFragment target;

  public BaseTitleBarFragment_ViewBinding(BaseTitleBarFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    // This is the platform's android.R.id.title, so the title view must carry that id, not an app
    // id.
    target.mTitle = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightText'", TextView.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.left_head_btn, "field 'mLeftBtn'", FrameLayout.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_head_btn, "field 'mRightBtn'", FrameLayout.class);
    target.mNavIcon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'mNavIcon'", ImageView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    // right_icon resolves through butterknife.R, matching the field's annotation.
    target.mRightIcon = Utils.findRequiredViewAsType(source, butterknife.R.id.right_icon, "field 'mRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseTitleBarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into the exception above.
    this.target = null;

    // Once these are null, the fragment's setters become no-ops.
    target.mTitleBar = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mNavIcon = null;
    target.mLogo = null;
    target.mRightIcon = null;
  }
}
