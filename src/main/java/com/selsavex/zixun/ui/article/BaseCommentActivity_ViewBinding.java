/*
 * Generated ButterKnife binding for the bonus image: it stores the view in mBonusIv and sends
 * debounced clicks to showBonusPage. unbind removes the click listener and clears the references.
 */
package com.selsavex.zixun.ui.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

public class BaseCommentActivity_ViewBinding implements Unbinder {
  public BaseCommentActivity target;

  public View bonusImageView;

  public BaseCommentActivity_ViewBinding(final BaseCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if bonus_image is missing from the layout; the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.bonus_image, "field 'mBonusIv' and method 'showBonusPage'");
    target.mBonusIv = Utils.castView(view, R.id.bonus_image, "field 'mBonusIv'", JiaSimpleDraweeView.class);
    bonusImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBonusPage();
      }
    });
  }

  @Override
  public void unbind() {
    BaseCommentActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBonusIv = null;

    bonusImageView.setOnClickListener(null);
    bonusImageView = null;
  }
}
