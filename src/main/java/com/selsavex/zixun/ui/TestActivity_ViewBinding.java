/*
 * Wires TestActivity's add button: the constructor finds the required view, stores it in the
 * activity's addBtn field and sends debounced clicks to expandBtn. It keeps the view so that
 * unbind can later drop the listener and both references.
 */
package com.selsavex.zixun.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class TestActivity_ViewBinding implements Unbinder {
  public TestActivity target;

  public View addBtnView;

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'expandBtn'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandBtn();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBtn = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
