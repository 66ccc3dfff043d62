/*
 * Binds a PostEditButton to views found under a source view. It stores the edit icon and the
 * container in the target's fields, and routes clicks on the edit icon, the close icon and six
 * text views to target methods. Each clicked view is also kept here so that unbind can detach its
 * listener and clear the target's fields. unbind may run only once per binding.
 */
package com.selsavex.zixun.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class PostEditButton_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private PostEditButton target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View iconEditView;
  private View iconCloseView;
  private View textView1View;
  private View textView2View;
  private View textView3View;
  private View textView4View;
  private View textView5View;
  private View textView6View;

  public PostEditButton_ViewBinding(PostEditButton target) {
    // Uses the target itself as the lookup root, so every bound id must be found within the
    // target's own view tree.
    this(target, target);
  }

  public PostEditButton_ViewBinding(final PostEditButton target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.icon_edit, "field 'editBtn' and method 'expandBtns'");
    // castView checks that the found view really is an ImageView before it is assigned.
    target.editBtn = Utils.castView(view, R.id.icon_edit, "field 'editBtn'", ImageView.class);
    iconEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandBtns();
      }
    });
    // The container gets no click handler, so it has no kept view and only its field is cleared on
    // unbind.
    target.container = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'collapseBtns'");
    iconCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collapseBtns();
      }
    });
    // All six text views call the same onClick and pass the clicked view, so the target must tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.text_view1, "method 'onClick'");
    textView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view2, "method 'onClick'");
    textView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view3, "method 'onClick'");
    textView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view4, "method 'onClick'");
    textView4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view5, "method 'onClick'");
    textView5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view6, "method 'onClick'");
    textView6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostEditButton target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBtn = null;
    target.container = null;

    // The anonymous listeners capture the target, so removing them lets the target and its views
    // be released.
    iconEditView.setOnClickListener(null);
    iconEditView = null;
    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
    textView1View.setOnClickListener(null);
    textView1View = null;
    textView2View.setOnClickListener(null);
    textView2View = null;
    textView3View.setOnClickListener(null);
    textView3View = null;
    textView4View.setOnClickListener(null);
    textView4View = null;
    textView5View.setOnClickListener(null);
    textView5View = null;
    textView6View.setOnClickListener(null);
    textView6View = null;
  }
}
