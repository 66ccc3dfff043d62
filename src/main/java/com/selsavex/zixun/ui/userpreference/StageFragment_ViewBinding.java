/*
 * Fills StageFragment's three point images, submit button, two text views and recycler view from
 * the inflated layout; no click listeners are bound. unbind nulls these fields again.
 */
package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class StageFragment_ViewBinding implements Unbinder {
  public StageFragment target;

  public StageFragment_ViewBinding(StageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of the wrong type, so the layout must contain all
    // seven views.
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'point1'", ImageView.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'point2'", ImageView.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point3, "field 'point3'", ImageView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'textView2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StageFragment target = this.target;
    // unbind may run only once; the second call throws because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.submitBtn = null;
    target.textView1 = null;
    target.textView2 = null;
    target.recyclerView = null;
  }
}
