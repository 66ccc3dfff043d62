/*
 * Finds the tab strip and the view pager of the account selection screen by id and assigns them to
 * the activity. unbind clears both references.
 */
package com.selsavex.zixun.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.meitu.R;

public class AccountSelectionActivity_ViewBinding implements Unbinder {
  public AccountSelectionActivity target;

  public AccountSelectionActivity_ViewBinding(AccountSelectionActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JiaViewPager.class);
  }

  @Override
  public void unbind() {
    AccountSelectionActivity target = this.target;
    // Calling unbind twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
