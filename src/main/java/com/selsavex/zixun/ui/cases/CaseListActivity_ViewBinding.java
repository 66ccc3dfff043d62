/*
 * Wires the case list screen's views into a CaseListActivity. The constructor looks up each
 * required view in source by id and stores it in the matching target field. It gives the back and
 * right buttons debounced click listeners that both pass the clicked view to target.onViewClicked.
 * The two clickable views are also kept in this object so unbind can detach their listeners later.
 * unbind is the matching teardown and may run only once per binding.
 */
package com.selsavex.zixun.ui.cases;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.widget.cases.DesignerListLabelSelectView;
import com.selsavex.zixun.widget.cases.DesignerListSelectBar;
import com.quavavo.meitu.R;

/**
 * CaseListActivity_ViewBinding — CaseList 页面 ViewBinding。
 * 使用匿名内部类实现 DebouncingOnClickListener。
 */
public class CaseListActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind and set to null there, which is how a second unbind call is detected.
     */
    public CaseListActivity target;

    /**
     * Kept apart from target.ibtnBack so the listener can still be removed after the activity's
     * field has been set to null.
     */
    public View ibtnBackView;
    public View ibtnRightView;

    public CaseListActivity_ViewBinding(CaseListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
        // type, so the layout must contain every id looked up here.
        target.bannerList = Utils.findRequiredViewAsType(source,
                R.id.banner_list, "field 'bannerList'", RecyclerView.class);

        View viewIbtnBack = Utils.findRequiredView(source,
                R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
        target.ibtnBack = Utils.castView(viewIbtnBack,
                R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
        ibtnBackView = viewIbtnBack;
        // DebouncingOnClickListener drops repeat clicks that arrive in the same brief window, so a
        // burst of taps reaches onViewClicked once; the activity tells the two buttons apart by
        // the view passed in.
        viewIbtnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvUserName = Utils.findRequiredViewAsType(source,
                R.id.tv_user_name, "field 'tvUserName'", TextView.class);

        View viewIbtnRight = Utils.findRequiredView(source,
                R.id.ibtn_right, "field 'ibtnRight' and method 'onViewClicked'");
        // Cast only to ImageView, so the right button may be any ImageView, unlike the back
        // button, which must be an ImageButton.
        target.ibtnRight = Utils.castView(viewIbtnRight,
                R.id.ibtn_right, "field 'ibtnRight'", ImageView.class);
        ibtnRightView = viewIbtnRight;
        viewIbtnRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.topbar = Utils.findRequiredViewAsType(source,
                R.id.topbar, "field 'topbar'", RelativeLayout.class);

        target.selectBar = Utils.findRequiredViewAsType(source,
                R.id.select_bar, "field 'selectBar'", DesignerListSelectBar.class);

        target.appbar = Utils.findRequiredViewAsType(source,
                R.id.appbar, "field 'appbar'", AppBarLayout.class);

        target.caseListView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'caseListView'", RecyclerView.class);

        target.labelSelectView = Utils.findRequiredViewAsType(source,
                R.id.labels, "field 'labelSelectView'", DesignerListLabelSelectView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayoutCommon.class);
    }

    @Override
    public void unbind() {
        CaseListActivity target = this.target;
        // Throws on a second call because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerList = null;
        target.ibtnBack = null;
        target.tvUserName = null;
        target.ibtnRight = null;
        target.topbar = null;
        target.selectBar = null;
        target.appbar = null;
        target.caseListView = null;
        target.labelSelectView = null;
        target.refreshLayout = null;

        // Listeners are removed through this object's own view references, since the activity
        // fields were just cleared.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        ibtnRightView.setOnClickListener(null);
        ibtnRightView = null;
    }
}
