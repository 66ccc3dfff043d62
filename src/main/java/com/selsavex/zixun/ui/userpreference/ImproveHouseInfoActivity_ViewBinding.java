/*
 * Binds the improve-house-info screen's views: it looks up the coupon and "more" text views into
 * the activity's fields, and sends clicks from eight views to the activity's single viewsClick
 * handler. The constructor does all lookups and listener wiring at once. unbind undoes it in
 * reverse: it clears the activity's fields, then removes each listener. The View fields exist only
 * so unbind can reach those eight views again.
 */
package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class ImproveHouseInfoActivity_ViewBinding implements Unbinder {
  public ImproveHouseInfoActivity target;

  /**
   * Kept, like the other View fields below, only so unbind can remove the listener; it is null
   * after unbind.
   */
  public View viewTvMore;

  public View viewClickContainer;

  public View viewRightBtn;

  public View viewSection1;

  public View viewSection2;

  public View viewSection3;

  public View viewSection4;

  public View viewSection7;

  public ImproveHouseInfoActivity_ViewBinding(final ImproveHouseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // string only names the member in that error message.
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.icon_4999, "field 'mCouponTv'", TextView.class);
    // tv_more is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mMoreTv' and method 'viewsClick'");
    target.mMoreTv = Utils.castView(view, R.id.tv_more, "field 'mMoreTv'", TextView.class);
    viewTvMore = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches viewsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    // This and every later view share viewsClick, which must tell them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.click_container, "method 'viewsClick'");
    viewClickContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'viewsClick'");
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section1, "method 'viewsClick'");
    viewSection1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section2, "method 'viewsClick'");
    viewSection2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section3, "method 'viewsClick'");
    viewSection3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section4, "method 'viewsClick'");
    viewSection4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section7, "method 'viewsClick'");
    viewSection7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImproveHouseInfoActivity target = this.target;
    // A second unbind call fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponTv = null;
    target.mMoreTv = null;

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // no longer keep it reachable.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewClickContainer.setOnClickListener(null);
    viewClickContainer = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewSection1.setOnClickListener(null);
    viewSection1 = null;
    viewSection2.setOnClickListener(null);
    viewSection2 = null;
    viewSection3.setOnClickListener(null);
    viewSection3 = null;
    viewSection4.setOnClickListener(null);
    viewSection4 = null;
    viewSection7.setOnClickListener(null);
    viewSection7 = null;
  }
}
