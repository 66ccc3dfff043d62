/*
 * Connects a CommentFragment to its inflated layout. The constructor looks up the edit box, photo
 * picker, list and send button by resource id, stores them in the fragment's fields, and sends
 * clicks on four views to the fragment's single itemClick handler. Views that carry listeners are
 * also kept here so unbind can detach them. unbind runs after the constructor, at most once, and
 * clears both the fragment's view fields and the listeners.
 */
package com.selsavex.zixun.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.MyEditText;
import com.quavavo.meitu.R;

public class CommentFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment. unbind sets it to null, which is how a second call is
   * detected.
   */
  public CommentFragment target;

  /**
   * Kept only so unbind can remove the listener. The space and action bar views below have
   * listeners but no fragment field.
   */
  public View pickPhotoView;

  public View sendButtonView;

  public View spaceView;

  public View actionBarView;

  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    View view;
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.customer_view1, "field 'commentEdit'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.image_view, "field 'pickPhoto' and method 'itemClick'");
    target.pickPhoto = Utils.castView(view, R.id.image_view, "field 'pickPhoto'", ImageView.class);
    pickPhotoView = view;
    // Every clickable view here shares itemClick, so the handler has to tell them apart by the
    // View it receives, such as by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_3, "field 'sendButton' and method 'itemClick'");
    target.sendButton = Utils.castView(view, R.id.button_3, "field 'sendButton'", TextView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // Space and action bar are looked up only for click handling. A missing id still throws, and
    // the message names the method.
    view = Utils.findRequiredView(source, R.id.space, "method 'itemClick'");
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar, "method 'itemClick'");
    actionBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEdit = null;
    target.pickPhoto = null;
    target.recyclerView = null;
    target.sendButton = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // it reachable.
    pickPhotoView.setOnClickListener(null);
    pickPhotoView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
    actionBarView.setOnClickListener(null);
    actionBarView = null;
  }
}
