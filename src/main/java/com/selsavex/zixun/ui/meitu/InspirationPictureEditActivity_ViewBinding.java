/*
 * Binds the activity's views by id and sends clicks on four of them to its onClick through
 * debouncing listeners; unbind undoes both. The constructor looks up each required view, stores
 * the typed reference on the target, and keeps its own reference to each clickable view so unbind
 * can remove the listeners later. After unbind the binding holds no target, and a second unbind
 * throws.
 */
package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class InspirationPictureEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the binding as already released.
   */
  public InspirationPictureEditActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  public View saveBtnView;

  public View clearView;

  public View containerView;

  public View newBatchView;

  /**
   * Each findRequired call throws with the given description when the id is missing from source,
   * so every listed view must exist in the layout.
   */
  public InspirationPictureEditActivity_ViewBinding(final InspirationPictureEditActivity target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The save button is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field and kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.right_btn, "field 'mSaveBtn' and method 'onClick'");
    target.mSaveBtn = Utils.castView(view, R.id.right_btn, "field 'mSaveBtn'", TextView.class);
    saveBtnView = view;
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'mTitleEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClearIv' and method 'onClick'");
    target.mClearIv = Utils.castView(view, R.id.iv_clear, "field 'mClearIv'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDesEdit = Utils.findRequiredViewAsType(source, R.id.edit_text2, "field 'mDesEdit'", EditText.class);
    target.mHintCl = Utils.findRequiredViewAsType(source, R.id.cl_hint, "field 'mHintCl'", ConstraintLayout.class);
    target.mHintText2Tv = Utils.findRequiredViewAsType(source, R.id.tv_hint_text2, "field 'mHintText2Tv'", TextView.class);
    target.mText1listCl = Utils.findRequiredViewAsType(source, R.id.cl_text1list, "field 'mText1listCl'", ConstraintLayout.class);
    target.mText1listRv = Utils.findRequiredViewAsType(source, R.id.rv_text1list, "field 'mText1listRv'", RecyclerView.class);
    // The container and the new-batch button have no fields; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.click_container, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_batch, "method 'onClick'");
    newBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InspirationPictureEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSaveBtn = null;
    target.mTitleEdit = null;
    target.mClearIv = null;
    target.mDesEdit = null;
    target.mHintCl = null;
    target.mHintText2Tv = null;
    target.mText1listCl = null;
    target.mText1listRv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target activity.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    newBatchView.setOnClickListener(null);
    newBatchView = null;
  }
}
