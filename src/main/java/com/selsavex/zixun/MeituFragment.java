/*
 * Picture tab built on BaseMeituFragment: initViews loads the labels and the first page, reaching
 * the end fetches again with the same request, and loadData rewinds pageIndex to 0 before
 * fetching. Results go to the base class's remoteCallback, and there is no banner.
 */
package com.selsavex.zixun;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity;
import com.selsavex.zixun.ui.meitu.fragment.BaseMeituFragment;

import java.util.List;

/**
 * 美图标签页：两列的图片瀑布流，可按标签筛选，点开看多图详情
 */
public class MeituFragment extends BaseMeituFragment {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail by the id of the item at the clicked position in meituList, so that
        // list must stay in the adapter's order.
        MeituListEntity.MeituBean bean = meituList.get(position);
        startActivity(MultiPicDetailActivity.buildIdIntent(getContext(), bean.getId()));
    }

    @Override
    public void onLoadMoreRequested() {
        fetchMeituList();
    }

    @Override
    public void initViews() {
        super.initViews();
        loadLabels();
        fetchMeituList();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public String getPageName() {
        return "tab_meitu";
    }

    @Override
    public void loadData() {
        pageIndex = 0;
        fetchMeituList();
    }

    public final void fetchMeituList() {
        presenter.loadMeituList(remoteCallback);
    }

    @Override
    public List<BannerAdEntity.BannerBean> getBannerList() {
        return null;
    }
}
