/*
 * Attaches CityListActivity's view fields to views found under a source view, failing with a
 * descriptive error when a required id is absent. It also wires two debouncing click handlers: the
 * empty layout calls reset and the search view calls searchClick. unbind reverses this by nulling
 * every field and detaching both listeners.
 */
package com.selsavex.zixun.ui.city;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.QuickSideBarView;
import com.selsavex.zixun.widget.sortlistview.ClearEditText;
import com.quavavo.meitu.R;

public class CityListActivity_ViewBinding implements Unbinder {
    public CityListActivity target;

    public View emptyClickView;
    public View searchClickView;

    /**
     * Each lookup passes the field name, and the bound method where there is one, so a missing
     * view is reported by what it was meant for.
     */
    public CityListActivity_ViewBinding(CityListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mQuickSideBarView = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mQuickSideBarView'", QuickSideBarView.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.side_tips, "field 'mTipsView'", TextView.class);
        target.mCityListLayout = Utils.findRequiredView(source, R.id.city_list_layout, "field 'mCityListLayout'");
        target.mSearchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout' and method 'reset'");
        // The view is kept so that unbind can remove its listener.
        emptyClickView = target.mEmptyLayout;
        emptyClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reset();
            }
        });
        target.mSearchEmpty = Utils.findRequiredView(source, R.id.search_empty, "field 'mSearchEmpty'");
        target.mSearchResultView = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResultView'", RecyclerView.class);
        target.mSearchKeyword = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'mSearchKeyword'", ClearEditText.class);
        // The search view is found as a plain View, then cast to TextView with the field name used
        // in any error.
        target.mSearch = Utils.castView(Utils.findRequiredView(source, R.id.search_view, "field 'mSearch' and method 'searchClick'"), R.id.search_view, "field 'mSearch'", TextView.class);
        searchClickView = target.mSearch;
        searchClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchClick();
            }
        });
    }

    @Override
    public void unbind() {
        CityListActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mQuickSideBarView = null;
        target.mTipsView = null;
        target.mCityListLayout = null;
        target.mSearchLayout = null;
        target.mEmptyLayout = null;
        target.mSearchEmpty = null;
        target.mSearchResultView = null;
        target.mSearchKeyword = null;
        target.mSearch = null;

        // Detaching the listeners stops the views from holding handlers that call into the
        // activity after unbinding.
        emptyClickView.setOnClickListener(null);
        emptyClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
