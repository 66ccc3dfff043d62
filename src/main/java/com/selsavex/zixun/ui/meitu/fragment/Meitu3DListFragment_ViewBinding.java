/*
 * Extends the base meitu binding with the banner field and a debounced click listener on the
 * bottom button that calls makeYour3DPlan. Unbind clears these before delegating to the parent,
 * which clears the shared views.
 */
package com.selsavex.zixun.ui.meitu.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavavo.meitu.R;

public class Meitu3DListFragment_ViewBinding extends BaseMeituFragment_ViewBinding {

  public Meitu3DListFragment target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  public View viewBottomBtn;

  public Meitu3DListFragment_ViewBinding(final Meitu3DListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    viewBottomBtn =Utils.findRequiredView(source,  R.id.bottom_btn, "method 'makeYour3DPlan'");
    // The debouncing listener drops rapid repeat taps, so one burst opens the page once.
    viewBottomBtn.setOnClickListener( new DebouncingOnClickListener() {
        @Override
        public void doClick( View v) {
            target.makeYour3DPlan();
        }
    });
  }

  @Override
  public void unbind() {
    Meitu3DListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;

    viewBottomBtn.setOnClickListener(null);
    viewBottomBtn =null;

    // Runs last because the parent has its own target field and its own already-cleared check.
    super.unbind();
  }
}
