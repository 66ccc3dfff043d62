/*
 * Butter Knife style binder that fills SnapshotActivity's four view fields from a source view and
 * clears them again on unbind.
 */
package com.selsavex.zixun.ui.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class SnapshotActivity_ViewBinding implements Unbinder {
  public SnapshotActivity target;

  /**
   * findRequiredView and findRequiredViewAsType raise an error naming the field if an id is absent
   * or has the wrong type, so a layout without these ids fails at bind time.
   */
  public SnapshotActivity_ViewBinding(SnapshotActivity target, View source) {
    this.target = target;

    target.mInflateParent = Utils.findRequiredViewAsType(source, R.id.inflate_view, "field 'mInflateParent'", FrameLayout.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mQrCodeIv'", ImageView.class);
    target.mSnapView = Utils.findRequiredView(source, R.id.snap_view, "field 'mSnapView'");
    target.toolTipView = Utils.findRequiredViewAsType(source, R.id.tooltipTv, "field 'toolTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    SnapshotActivity target = this.target;
    // Setting target to null makes unbind a one-time operation, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInflateParent = null;
    target.mQrCodeIv = null;
    target.mSnapView = null;
    target.toolTipView = null;
  }
}
