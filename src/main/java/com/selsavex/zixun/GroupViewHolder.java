/*
 * A view holder that forwards attach and detach events for a view to the inherited helper.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GroupViewHolder extends BaseViewHolder2 implements ViewAttachListener {
  public GroupViewHolder(Context context, ViewGroup parent, View itemView) {
    super(context, parent, itemView);
  }

  /**
   * Casts the result of create, so this throws ClassCastException if create returns a holder that
   * is not a GroupViewHolder.
   */
  public static GroupViewHolder fromGroup(ViewGroup parent) {
    return (GroupViewHolder) create(parent);
  }

  @Override public void onAttachView(View view) {
    helper.attach(view);
  }

  @Override public void onDetachView(View view) {
    helper.detach(view);
  }
}
