/*
 * Binds SelectBankNameItemView's label and check icon and sends row taps to clickItem through a
 * debouncing listener. unbind clears the fields and the listener once.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class SelectBankNameItemView_ViewBinding implements Unbinder {
  public SelectBankNameItemView target;

  public View viewLayoutItem;

  public SelectBankNameItemView_ViewBinding(final SelectBankNameItemView target, View source) {
    this.target = target;

    View view;
    // Both views are required; a missing id throws with the field name.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    // The row container is not a field on the item view and is stored here only for unbind.
    view = Utils.findRequiredView(source, R.id.layout_item, "method 'clickItem'");
    viewLayoutItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    SelectBankNameItemView target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvCheck = null;

    // Removing the listener keeps a late tap from calling clickItem on a released view.
    viewLayoutItem.setOnClickListener(null);
    viewLayoutItem = null;
  }
}
