/*
 * Lists design cases a page at a time, filtered by up to three label categories and a sort order
 * chosen in the select bar. initViews builds the presenter and adapter, fetches the label
 * categories and starts the first load; pull-to-refresh, load-more and each new selection all go
 * through loadCases. pageIndex, sortType and selectedLabels are the shared state that loadCases
 * turns into request parameters, and requestSeq lets only the newest request touch the list.
 * Tapping a row opens CaseDetailActivity with that case's id.
 */
package com.selsavex.zixun.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.quavavo.meitu.R;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.CaseListPresenter;
import com.selsavex.zixun.CaseListView;
import com.selsavex.zixun.DataManage;
import com.selsavex.zixun.PullToRefreshFrame;
import com.selsavex.zixun.RefreshHandler;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.cases.CaseItemBean;
import com.selsavex.zixun.model.cases.CaseLabelBean;
import com.selsavex.zixun.model.cases.CaseListCategoryLabelEntity;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.model.cases.CaseListLabelEntity;
import com.selsavex.zixun.model.cases.CaseListParamsBean;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.cases.DesignerListLabelSelectView;
import com.selsavex.zixun.widget.cases.DesignerListSelectBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 案例列表页：三个标签筛选和排序，分页加载，点击进入案例详情（与案例标签页同一套接口）
 */
public class CaseListActivity extends BaseActivity<CaseListPresenter> implements CaseListView,
        DesignerListSelectBar.OnClickPositionListener, DesignerListLabelSelectView.OnLabelSelectListener {

    /**
     * Rows per request; a response shorter than this marks the end of the list.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * initViews uses selectBar, labelSelectView, caseListView and refreshLayout directly, so these
     * fields must be set before it runs.
     */
    public RecyclerView bannerList;
    public ImageButton ibtnBack;
    public TextView tvUserName;
    public ImageView ibtnRight;
    public RelativeLayout topbar;
    public DesignerListSelectBar selectBar;
    public AppBarLayout appbar;
    public RecyclerView caseListView;
    public DesignerListLabelSelectView labelSelectView;
    public PullToRefreshLayoutCommon refreshLayout;

    public BaseQuickAdapter<CaseItemBean, BaseViewHolder> adapter;
    /**
     * Zero-based index of the next page to request; refresh and every new selection reset it to 0,
     * and it advances only after a full page arrives.
     */
    public int pageIndex;
    /**
     * Sort code sent under the sort key: 0 by default, or 7 and 6 for the two named sort options
     * in onSelectValue.
     */
    public int sortType;
    /**
     * Holds the chosen label for each category slot 0 to 2; a later choice in the same slot
     * replaces the earlier one, and a label whose id is 0 stays in the map but is left out of the
     * request.
     */
    public final Map<Integer, CaseLabelBean> selectedLabels = new HashMap<>();
    /**
     * Incremented on every loadCases call; a response whose captured number no longer matches is
     * ignored, so a slow older request cannot overwrite a newer list.
     */
    private int requestSeq;

    public static Intent createIntent(Context context) {
        return new Intent(context, CaseListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_list;
    }

    @Override
    public void initViews() {
        // The presenter is made here rather than in createPresenter, so it exists only from
        // initViews on; BaseActivity detaches it in onDestroy.
        presenter = new CaseListPresenter(this);
        selectBar.setDesignListLabelSelectView(labelSelectView);
        selectBar.setOnClickPositionListener(this);
        labelSelectView.setOnLabelSelectListener(this);
        adapter = new BaseQuickAdapter<CaseItemBean, BaseViewHolder>(R.layout.tk_home_list_row_case_item_layout) {
            @Override
            public void convert(BaseViewHolder helper, CaseItemBean item) {
                helper.<JiaSimpleDraweeView>getView(R.id.img_show).setImageUrl(item.getCaseCoverImage());
                helper.<JiaSimpleDraweeView>getView(R.id.img_heard).setImageUrl(item.getDesignerPhotoUrl());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_name, item.getDesignerName());
            }
        };
        caseListView.setAdapter(adapter);
        // The case id is turned into a string by concatenation before it goes into the detail
        // intent.
        adapter.setOnItemClickListener((a, view, position) ->
                startActivity(CaseDetailActivity.createIntent(this, "" + adapter.getItem(position).getDesignCaseId())));
        // Load-more calls loadCases with the current pageIndex, which the last full page has
        // already advanced.
        adapter.setOnLoadMoreListener(this::loadCases, caseListView);
        refreshLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PullToRefreshFrame frame) {
                // A refresh restarts at page 0 and turns load-more back on, since loadMoreEnd may
                // have switched it off.
                pageIndex = 0;
                adapter.setEnableLoadMore(true);
                loadCases();
            }
        });
        // Failures of the label request are ignored, which leaves the select bar without label
        // data.
        presenter.fetchLabels(new RemoteCallbacks.ResultCallback<CaseListLabelEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CaseListLabelEntity entity) {
                List<CaseListCategoryLabelEntity> categories = entity.getLabelCategoryList();
                if (categories == null) {
                    return;
                }
                for (CaseListCategoryLabelEntity category : categories) {
                    // Categories with a missing or empty label list get no extra entry.
                    if (category.getLabelList() != null && !category.getLabelList().isEmpty()) {
                        // Each non-empty category gets a 全部 entry at the front, and every label is
                        // stamped with its category id so that loadCases can send the pair.
                        CaseLabelBean all = new CaseLabelBean();
                        all.setLabelName("全部");
                        category.getLabelList().add(0, all);
                        for (CaseLabelBean label : category.getLabelList()) {
                            label.setCategoryId(category.getId());
                        }
                    }
                }
                selectBar.setLabelData(categories);
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
        loadCases();
    }

    public void loadCases() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", PAGE_SIZE);
        params.put("sort", sortType);
        params.put("city", DataManage.readCityName());
        ArrayList<CaseListParamsBean> labels = new ArrayList<>();
        // HashMap order is not fixed, so label_info_list can list the same choices in a different
        // order between requests.
        for (CaseLabelBean label : selectedLabels.values()) {
            if (label.getId() != 0) {
                labels.add(new CaseListParamsBean("" + label.getId(), label.getCategoryId()));
            }
        }
        // The key is left out entirely when no label with a non-zero id is chosen.
        if (!labels.isEmpty()) {
            params.put("label_info_list", labels);
        }
        // Captured for each call so the callbacks can tell whether a newer request has started
        // since.
        final int seq = ++requestSeq;
        presenter.fetchCases(params, new RemoteCallbacks.ResultCallback<CaseListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CaseListEntity entity) {
                if (seq != requestSeq) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                adapter.loadMoreComplete();
                List<CaseItemBean> records = entity.getRecords();
                // On page 0 the list is replaced, using an empty list when records is null so that
                // a refresh with no results clears the old rows; later pages are appended.
                if (pageIndex == 0) {
                    adapter.replaceData(records == null ? new ArrayList<>() : records);
                } else if (records != null) {
                    adapter.addData(records);
                }
                // With PAGE_SIZE 10, 10 records move pageIndex from 0 to 1 for the next load-more,
                // while 7 records or null end loading without advancing.
                if (records == null || records.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (seq != requestSeq) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                // On failure pageIndex is unchanged, so the next load-more asks for the same page
                // again.
                adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onSelectValue(int index, CaseLabelBean bean) {
        selectBar.initAnim(null, null);
        selectBar.setIndexValue(index, bean.getLabelName());
        // Indexes 0 to 2 are label categories; any higher index is the sort column, whose label
        // text picks the code: 最近更新 gives 7, 收藏最多 gives 6 and anything else 0.
        if (index < 3) {
            selectedLabels.put(index, bean);
        } else if ("最近更新".equals(bean.getLabelName())) {
            sortType = 7;
        } else if ("收藏最多".equals(bean.getLabelName())) {
            sortType = 6;
        } else {
            sortType = 0;
        }
        // Every choice restarts from page 0 with load-more turned back on, so results filtered the
        // old way are replaced.
        pageIndex = 0;
        adapter.setEnableLoadMore(true);
        loadCases();
    }

    @Override
    public void labelSelectBarClose() {
        selectBar.initAnim(null, null);
    }

    @Override
    public void onTopBar() {
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ibtn_back) {
            finish();
        }
    }
}
