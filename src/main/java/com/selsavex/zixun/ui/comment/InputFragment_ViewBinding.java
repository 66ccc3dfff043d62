/*
 * Binds InputFragment's edit view and send button by id and routes clicks on four views to its
 * itemClick through debouncing listeners. The constructor performs all lookups and wiring. unbind
 * reverses them once: it clears the fragment's fields and detaches every listener.
 */
package com.selsavex.zixun.ui.comment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.MyEditText;
import com.quavavo.meitu.R;

public class InputFragment_ViewBinding implements Unbinder {
  public InputFragment target;

  /**
   * The bound views are kept so that unbind can detach their click listeners.
   */
  public View sendButtonView;

  public View spaceView;

  public View actionBarView;

  public View imageView;

  public InputFragment_ViewBinding(final InputFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field or method
    // that needed it.
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.customer_view1, "field 'commentEdit'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.button_3, "field 'sendButton' and method 'itemClick'");
    target.sendButton = Utils.castView(view, R.id.button_3, "field 'sendButton'", TextView.class);
    sendButtonView = view;
    // Every bound view forwards to the same itemClick, which switches on the view id; the
    // debouncing wrapper suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.space, "method 'itemClick'");
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar, "method 'itemClick'");
    actionBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view, "method 'itemClick'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InputFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets InputFragment.dismiss and the sent callbacks see
    // commentEdit as null and skip their keyboard and text steps.
    target.commentEdit = null;
    target.sendButton = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
    actionBarView.setOnClickListener(null);
    actionBarView = null;
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
