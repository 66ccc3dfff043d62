/*
 * Binds and releases the single name label of one filter chip's view holder. It looks up the view
 * by id from the inflated item and clears that reference again on unbind.
 */
package com.selsavex.zixun.ui.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class TopicFilterAdapter$TopicFilterViewHolder_ViewBinding implements Unbinder {
  public TopicFilterAdapter.TopicFilterViewHolder target;

  public TopicFilterAdapter$TopicFilterViewHolder_ViewBinding(
      TopicFilterAdapter.TopicFilterViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicFilterAdapter.TopicFilterViewHolder target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
