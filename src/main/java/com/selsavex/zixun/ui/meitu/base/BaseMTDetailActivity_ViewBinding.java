/*
 * Binds the detail activity's views by id and routes six clickable views to the activity's single
 * OnClickView handler, and unbind reverses both. The constructor writes each found view into the
 * activity's fields. It also keeps its own reference to every clickable view, because three of
 * them (click_container, layout_more, linear_layout1) have no activity field, and their listeners
 * could not be detached otherwise. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.selsavex.zixun.ui.meitu.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

public class BaseMTDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks these bindings as already cleared.
     */
    public BaseMTDetailActivity target;

    /**
     * These six fields hold the clickable views only so that unbind can detach their listeners.
     */
    public View viewIconFavorites;

    public View viewLayoutCollect;

    public View viewIconShare;

    public View viewClickContainer;

    public View viewLayoutMore;

    public View viewLinearLayout1;

    public BaseMTDetailActivity_ViewBinding(final BaseMTDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException when the id is absent or has the
        // wrong type, using the quoted description in its message, so the layout must contain
        // every id bound here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mBottomContainer'", ViewGroup.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", ViewGroup.class);
        target.mStatusBarView = Utils.findRequiredView(source, R.id.view, "field 'mStatusBarView'");
        target.mCollectedIv = Utils.findRequiredViewAsType(source, R.id.icon_collect, "field 'mCollectedIv'", ImageView.class);
        // The description names both the field and the handler, so a missing-view error says which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.icon_favorites, "field 'icon_favorites' and method 'OnClickView'");
        target.icon_favorites = view;
        viewIconFavorites = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // OnClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the single handler can tell which of the
                // six views fired.
                target.OnClickView(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaSimpleDraweeView.class);
        target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'mBottomBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_collect, "field 'mLyCollect' and method 'OnClickView'");
        target.mLyCollect = view;
        viewLayoutCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_share, "field 'mVShare' and method 'OnClickView'");
        target.mVShare = view;
        viewIconShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        // This view has no activity field; only its listener is bound, and this binding keeps the
        // view reference.
        view = Utils.findRequiredView(source, R.id.click_container, "method 'OnClickView'");
        viewClickContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_more, "method 'OnClickView'");
        viewLayoutMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_layout1, "method 'OnClickView'");
        viewLinearLayout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and nulled before anything else, so a second call finds null and
        // throws instead of clearing twice.
        BaseMTDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mBottomContainer = null;
        target.mTitleContainer = null;
        target.mStatusBarView = null;
        target.mCollectedIv = null;
        target.icon_favorites = null;
        target.mLoadingView = null;
        target.mBottomBtn = null;
        target.mLyCollect = null;
        target.mVShare = null;

        // Clearing each listener stops the views from holding anonymous listeners that reference
        // the activity after unbinding.
        viewIconFavorites.setOnClickListener(null);
        viewIconFavorites = null;
        viewLayoutCollect.setOnClickListener(null);
        viewLayoutCollect = null;
        viewIconShare.setOnClickListener(null);
        viewIconShare = null;
        viewClickContainer.setOnClickListener(null);
        viewClickContainer = null;
        viewLayoutMore.setOnClickListener(null);
        viewLayoutMore = null;
        viewLinearLayout1.setOnClickListener(null);
        viewLinearLayout1 = null;
    }
}
