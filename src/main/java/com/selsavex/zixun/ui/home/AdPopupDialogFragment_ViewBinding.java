/*
 * Wires an ad popup fragment to its layout by looking up an image and a close icon under the given
 * root view. The image is stored on the fragment, and clicks on both views go to the fragment's
 * onClick through debouncing listeners. Both lookups are optional, so a missing view is skipped
 * rather than failing. unbind removes the listeners and clears the references, and it may be
 * called only once.
 */
package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public final class AdPopupDialogFragment_ViewBinding implements Unbinder {
  public AdPopupDialogFragment target;

  public View viewImageView;

  public View viewCloseIcon;

  public AdPopupDialogFragment_ViewBinding(final AdPopupDialogFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.image_view);
    target.mImageView = Utils.castView(view, R.id.image_view, "field 'mImageView'", ImageView.class);
    // Only a found view keeps a listener and a reference, which is why unbind null-checks both
    // fields.
    if (view != null) {
      viewImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.close_icon);
    if (view != null) {
      viewCloseIcon = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AdPopupDialogFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    if (viewImageView != null) {
      viewImageView.setOnClickListener(null);
      viewImageView = null;
    }
    if (viewCloseIcon != null) {
      viewCloseIcon.setOnClickListener(null);
      viewCloseIcon = null;
    }
  }
}
