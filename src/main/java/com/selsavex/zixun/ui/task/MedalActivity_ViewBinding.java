/*
 * Binds the status bar view, portrait, nick name and list of the medal page, and routes clicks on
 * the back view to target.back() through a debouncing listener. unbind nulls those fields and
 * removes the click listener; viewBack is kept only until unbind needs it.
 */
package com.selsavex.zixun.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

public class MedalActivity_ViewBinding implements Unbinder {
  public MedalActivity target;

  public View viewBack;

  public MedalActivity_ViewBinding(final MedalActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so no type check applies to this field.
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view, "field 'mStatusBarView'");
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", JiaSimpleDraweeView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
    // back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MedalActivity target = this.target;
    // A second unbind throws here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarView = null;
    target.mPortrait = null;
    target.mNickName = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
