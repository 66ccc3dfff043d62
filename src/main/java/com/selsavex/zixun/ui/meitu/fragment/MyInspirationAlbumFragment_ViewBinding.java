/*
 * Binds the add button of the inspiration album list to createPictures through a debounced
 * listener, then removes that listener on unbind before handing off to the refresh list binding.
 */
package com.selsavex.zixun.ui.meitu.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.ui.base.BaseRefreshListFragment_ViewBinding;
import com.quavavo.meitu.R;

public class MyInspirationAlbumFragment_ViewBinding extends BaseRefreshListFragment_ViewBinding {

  public MyInspirationAlbumFragment target;

  public View viewAddBtn;

  public MyInspirationAlbumFragment_ViewBinding(final MyInspirationAlbumFragment target, View source) {
    super(target, source);

    this.target = target;

    final View view;
    view = Utils.findRequiredView(source,  R.id.add_btn, "method 'createPictures'");
    // Stored so unbind can clear the listener on this exact view.
    viewAddBtn = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
        @Override
        public void doClick( View v) {
            target.createPictures();
        }
    });
  }

  @Override
  public void unbind() {
    // Checks only this class's target, and the parent binding runs its own check afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;

    super.unbind();
  }
}
