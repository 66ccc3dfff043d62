/*
 * Shows a paged list of hot specials and opens a detail screen for the tapped one. loadData sends
 * pageIndex and pageSize to the presenter. Each successful page with records either replaces
 * dataList (at page 0) or is appended to it, and then pageIndex advances. The adapter's load-more
 * hook calls loadData for the next page, and a page shorter than pageSize ends loading. A failure
 * marks load-more as failed and shows the error view, whose refresh starts again from page 0. The
 * static helpers only read or write this activity's fields or call loadData.
 */
package com.selsavex.zixun.ui.special;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.SpecialPresenter;
import com.selsavex.zixun.SpecialView;
import com.selsavex.zixun.model.SpecailListEntity;
import com.selsavex.zixun.model.SpecailSimpleEntity;
import com.selsavex.zixun.ui.base.BaseRecyclerViewActivity;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.meitu.R;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 热门专辑
 */

public class SpecialListActivity extends BaseRecyclerViewActivity<SpecailSimpleEntity, SpecialPresenter, BaseQuickAdapter> implements SpecialView {

    public JiaNetWorkErrorView errorView;
    public JiaLoadingView loadingView;
    /**
     * Index of the next page to request, starting at 0; it advances only after a successful page
     * with records.
     */
    public int pageIndex=0;
    /**
     * Records per page; also used to detect the last page and to place appended rows.
     */
    public int pageSize = 10;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (errorView != null) {
            errorView.setOnRefreshClickListener(null);
        }
    }

    @Override
    public void initData() {
        presenter = new SpecialPresenter(this);
        loadData();
        adapter = createAdapter(dataList);
        // The loading view is the empty view until a page arrives; the load-more listener asks for
        // the page that pageIndex currently names.
        adapter.setEmptyView(loadingView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ListItemDecoration());
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getResources().getString(R.string.hot_special));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into dataList, and the entity's id opens the detail
                // screen.
                SpecailSimpleEntity entity = (SpecailSimpleEntity) getDataList(SpecialListActivity.this).get(position);
                String id = entity.getId();
                Intent intent = SpecialDetailActivity.createIntent(SpecialListActivity.this, id);
                startActivity(intent);

            }
        });

        prepareStateViews();
        loadingView = new JiaLoadingView(this);
        prepareStateViews();
        errorView = new JiaNetWorkErrorView(this);
        errorView.setOnRefreshClickListener(new JiaNetWorkErrorView.OnRefreshClickListener() {
            @Override
            public void refreshClick() {
                // Back to page 0, so the next success replaces the list instead of appending to
                // it.
                setPageIndex(SpecialListActivity.this, 0);
                loadData();
            }
        });
    }

    public final void loadData(){
        presenter.loadSpecialListByParams(getParamsMap(), new RemoteCallbacks.ResultCallback<SpecailListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error errorMsg) {
                // A failed request leaves pageIndex unchanged, so the next load-more or refresh
                // asks for the same page again.
                getCompleteAdapter(SpecialListActivity.this).loadMoreComplete();
                getFailMoreAdapter(SpecialListActivity.this).loadMoreFail();
                getEmptyAdapter(SpecialListActivity.this).setEmptyView(getErrorView(SpecialListActivity.this));
            }

            @Override
            public void onRemoteResultSuccess(SpecailListEntity entity) {
                getListAdapter(SpecialListActivity.this).loadMoreComplete();
                if(entity != null && entity.getRecords() != null){
                    List<SpecailSimpleEntity> list = entity.getRecords();
                    // Example with pageSize 10: the success at page 0 clears and refills the list;
                    // at pageIndex 2 the new rows are announced as inserted from position 20,
                    // list.size() of them.
                    if(getPageIndex(SpecialListActivity.this) == 0){
                        getClearableList(SpecialListActivity.this).clear();
                        getAddableList(SpecialListActivity.this).addAll(list);
                        getNotifyAdapter(SpecialListActivity.this).notifyDataSetChanged();
                    }else{
                        getAppendList(SpecialListActivity.this).addAll(list);
                        getRangeAdapter(SpecialListActivity.this).notifyItemRangeInserted(getPageIndex(SpecialListActivity.this) * getPageSize(SpecialListActivity.this), list.size());
                    }
                    // Example: 7 records is fewer than 10, so load-more ends; exactly 10 leaves it
                    // open, and an empty page that follows ends it then.
                    if(list.size() < getPageSize(SpecialListActivity.this)){
                        getEndAdapter(SpecialListActivity.this).loadMoreEnd();
                    }
                    // Advances pageIndex only after the page is stored.
                    nextPage(SpecialListActivity.this);
                }else{
                    // Null records mark load-more as failed without advancing the page.
                    getFailAdapter(SpecialListActivity.this).loadMoreFail();
                }
            }
        });
    }

    /**
     * Builds a new raw map on each call; the ints are boxed to Integer under the keys page_index
     * and page_size.
     */
    public HashMap getParamsMap(){
        HashMap map = new HashMap();
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        return map;
    }

    public final BaseQuickAdapter<SpecailSimpleEntity, BaseViewHolder> createAdapter(List<SpecailSimpleEntity> dataList) {
        return new BaseQuickAdapter<SpecailSimpleEntity, BaseViewHolder>(R.layout.item_image, dataList) {
            @Override
            public void convert(BaseViewHolder helper, final SpecailSimpleEntity entity) {
                JiaSimpleDraweeView draweeView = (JiaSimpleDraweeView) helper.getView(R.id.cover);
                draweeView.setAspectRatio(2);
                draweeView.setImageUrl(entity.getImg());
            }
        };
    }

    public class ListItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildPosition(view);

            // Position 0 gets no gap, so the dp9 spacing appears only between items.
            if (itemPosition > 0) {
                outRect.top =  (int)getResources().getDimension(R.dimen.dp9);//item上间距
            }
        }
    }

    public static void triggerLoad(SpecialListActivity activity) {
        activity.loadData();
    }

    /**
     * All these adapter getters return the same adapter, and the list getters return the same
     * dataList; the names only show which step in loadData uses them.
     */
    public static BaseQuickAdapter getListAdapter(SpecialListActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getFailAdapter(SpecialListActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getCompleteAdapter(SpecialListActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getFailMoreAdapter(SpecialListActivity activity) {
        return activity.adapter;
    }

    public static JiaNetWorkErrorView getErrorView(SpecialListActivity activity) {
        return activity.errorView;
    }

    public static BaseQuickAdapter getEmptyAdapter(SpecialListActivity activity) {
        return activity.adapter;
    }

    public static List getDataList(SpecialListActivity activity) {
        return activity.dataList;
    }

    public static int getPageIndex(SpecialListActivity activity) {
        return activity.pageIndex;
    }

    /**
     * Returns the value just assigned.
     */
    public static int setPageIndex(SpecialListActivity activity, int pageIndex) {
        return activity.pageIndex=pageIndex;
    }

    /**
     * Post-increment: returns the index from before the step, e.g. 0 while pageIndex becomes 1;
     * loadData ignores the return value.
     */
    public static int nextPage(SpecialListActivity activity) {
        return activity.pageIndex++;
    }

    public static List getClearableList(SpecialListActivity activity) {
        return activity.dataList;
    }

    public static List getAddableList(SpecialListActivity activity) {
        return activity.dataList;
    }

    public static BaseQuickAdapter getNotifyAdapter(SpecialListActivity activity) {
        return activity.adapter;
    }

    public static List getAppendList(SpecialListActivity activity) {
        return activity.dataList;
    }

    public static int getPageSize(SpecialListActivity activity) {
        return activity.pageSize;
    }

    public static BaseQuickAdapter getRangeAdapter(SpecialListActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getEndAdapter(SpecialListActivity activity) {
        return activity.adapter;
    }

}
