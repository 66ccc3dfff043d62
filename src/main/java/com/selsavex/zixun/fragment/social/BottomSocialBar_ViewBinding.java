/*
 * Binds the three shared bottom-bar views into a BottomSocialBar and sends their clicks to
 * clickView. Subclass bindings call this constructor first and this unbind last, so listeners they
 * later set on the same ids replace the ones set here. Each view is kept in a field so unbind can
 * detach its listener.
 */
package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class BottomSocialBar_ViewBinding implements Unbinder {
  public BottomSocialBar target;

  public View zanBtnView;

  public View collectBtnView;

  public View bottomBtnView;

  public BottomSocialBar_ViewBinding(BottomSocialBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks the id, and castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.zan_btn, "field 'mZanBtn' and method 'clickView'");
    target.mZanBtn = Utils.castView(view, R.id.zan_btn, "field 'mZanBtn'", TextView.class);
    zanBtnView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the reset it posts, so a double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_btn, "field 'mCollectBtn' and method 'clickView'");
    target.mCollectBtn = Utils.castView(view, R.id.collect_btn, "field 'mCollectBtn'", TextView.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'mBottomBtn' and method 'clickView'");
    target.mBottomBtn = Utils.castView(view, R.id.button, "field 'mBottomBtn'", Button.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomSocialBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mZanBtn = null;
    target.mCollectBtn = null;
    target.mBottomBtn = null;

    zanBtnView.setOnClickListener(null);
    zanBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
