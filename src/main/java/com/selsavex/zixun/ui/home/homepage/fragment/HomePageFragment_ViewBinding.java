/*
 * Butter Knife binding for HomePageFragment. The constructor finds each required view in source,
 * assigns it to the matching fragment field and routes clicks on image_view1 to scrollToTop.
 * unbind clears those fields and removes the click listener.
 */
package com.selsavex.zixun.ui.home.homepage.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.PullToRefreshLayout;
import com.quavavo.meitu.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  public HomePageFragment target;

  public View imageView1;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A single lookup serves both the fabView field and the scrollToTop click, which is why the
    // error description names both.
    View view = Utils.findRequiredView(source, R.id.image_view1, "field 'fabView' and method 'scrollToTop'");
    target.fabView = Utils.castView(view, R.id.image_view1, "field 'fabView'", ImageView.class);
    // The view is kept here so that unbind can detach its click listener later.
    imageView1 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive too close together, so rapid
    // taps call scrollToTop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scrollToTop();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshLayout = null;
    target.recyclerView = null;
    target.fabView = null;

    imageView1.setOnClickListener(null);
    imageView1 = null;
  }
}
