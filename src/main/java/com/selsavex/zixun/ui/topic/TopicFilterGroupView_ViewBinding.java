/*
 * Looks up the group view's title label and its grid by id and assigns them to the target's
 * fields. unbind then nulls both fields.
 */
package com.selsavex.zixun.ui.topic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class TopicFilterGroupView_ViewBinding implements Unbinder {
  public TopicFilterGroupView target;

  public TopicFilterGroupView_ViewBinding(TopicFilterGroupView target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicFilterGroupView target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mRecyclerView = null;
  }
}
