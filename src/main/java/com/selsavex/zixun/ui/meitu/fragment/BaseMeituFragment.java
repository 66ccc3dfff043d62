/*
 * Shows a paged, filterable grid of image items with pull-to-refresh and load-more, and leaves
 * data loading, banner ads and the layout manager to subclasses. initData creates the lists and
 * wires the app bar, filter drawer, refresh layout and adapter, so it has to run before any label
 * or page result arrives. loadLabels fills categories and adds one filter tab per category. A tab
 * click opens showFilterOptions, and picking an option updates selectedLabels and triggers a
 * refresh. remoteCallback merges each page into the adapter, inserts ad items on the first page
 * and advances pageIndex, which getRequestParams sends with the selected labels.
 */
package com.selsavex.zixun.ui.meitu.fragment;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.ImageInfo;
import com.selsavex.zixun.ImageLoadListener;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.MeituDetailPresenter;
import com.selsavex.zixun.MeituDetailView;
import com.selsavex.zixun.PullToRefreshFrame;
import com.selsavex.zixun.RefreshHandler;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.TextEllipsizer;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.LabelCategoryBean;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.widget.filter.BackEnableNavigationDrawer;
import com.selsavex.zixun.widget.filter.FilterCellDrawable;
import com.selsavex.zixun.widget.filter.FilterCellLayout;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.GridItemDecoration;
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

abstract public class BaseMeituFragment extends BaseMvpFragment<MeituDetailPresenter>
        implements MeituDetailView, FilterCellLayout.TrianglesLayoutClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.app_bar)
    public AppBarLayout mAppBar;

    @BindView(R.id.drawer_layout)
    public BackEnableNavigationDrawer mDrawer;

    @BindView(R.id.recycler_view1)
    public RecyclerView mFilterRv;

    @BindView(R.id.filter_layout)
    public FilterCellLayout mLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    public PullToRefreshLayoutCommon mRefreshLayout;

    /**
     * The index of a category in this list is also its tab position and the key used in
     * selectedLabels.
     */
    public List<LabelCategoryBean> categories;

    /**
     * This is the backing list of the default adapter from createMeituAdapter, so clearing it
     * empties that grid.
     */
    public List<MeituListEntity.MeituBean> meituList;

    /**
     * Maps a tab index to the one label chosen for that tab. Tabs left at the "no limit" entry
     * have no key.
     */
    public SparseArray<LabelBean> selectedLabels;

    /**
     * The tab whose options are showing; updateTabText and the option adapter both read it.
     */
    public int currentTabIndex;

    public ArrayList<LabelBean> selectedLabelList;

    /**
     * Options for the current tab. Index 0 is always a synthetic entry with no id, so the real
     * labels start at position 1.
     */
    public List<LabelBean> filterLabels;

    public BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> adapter;

    /**
     * Kept so the previous touch listener can be removed before a new one is added on each open.
     */
    public com.chad.library.adapter.base.listener.OnItemClickListener filterItemListener;

    /**
     * Updated by the app bar offset listener and read by checkCanDoRefresh.
     */
    public boolean appBarExpanded = true;
    /**
     * Index of the next page to request. While it is 0, a result replaces the list instead of
     * appending to it.
     */
    public int pageIndex = 0;

    public final RefreshHandler refreshHandler = new RefreshHandler() {
        @Override
        public void onRefreshBegin(PullToRefreshFrame frame) {
            loadData();
        }

        @Override
        public boolean checkCanDoRefresh(PullToRefreshFrame frame, View view, View view2) {
            // A pull starts a refresh only when the list cannot scroll further up and the app bar
            // is fully expanded, so scrolling back to the top is not taken as a refresh.
            return !mRecyclerView.canScrollVertically(-1) && appBarExpanded;
        }
    };

    public final RemoteCallbacks.ResultCallback<MeituListEntity, java.lang.Error> remoteCallback = new RemoteCallbacks.ResultCallback<MeituListEntity, java.lang.Error>() {

        @Override
        public void onRemoteResultSuccess(MeituListEntity result) {
            if (mRefreshLayout.isRefreshing()) mRefreshLayout.refreshComplete();
            // An empty or null record list takes the else branch, which ends load-more.
            if (result.getRecords() != null && !result.getRecords().isEmpty()) {
                if (pageIndex == 0) {
                    // banner ads are mixed into the first page at fixed positions
                    List<BannerAdEntity.BannerBean> bannerBeans = getBannerList();
                    // Ads go in only when the first page has at least 7 records. Beans with
                    // sequence number 3 are inserted at index 6 and those with 2 at index 1; other
                    // numbers are ignored. Insertion order matters. For 10 records with the 3 bean
                    // first, its ad lands at 6 and then shifts to 7 when the 2 ad takes index 1.
                    // If the 2 bean comes first, the 3 ad ends up after only five original
                    // records.
                    if (result.getRecords().size() >= 7) {
                        if (bannerBeans != null && !bannerBeans.isEmpty()) {
                            for (BannerAdEntity.BannerBean bean : bannerBeans) {
                                if (bean.getSequenceNum() == 3) {
                                    MeituListEntity.MeituBean meituBean = new MeituListEntity.MeituBean();
                                    // Item type 1 marks an ad. convert draws it at a fixed aspect
                                    // ratio with the text rows hidden.
                                    meituBean.setItemType(1);
                                    meituBean.setPageUrl(bean.getAddress());
                                    meituBean.setImgUrl(bean.getImageUrl());
                                    result.getRecords().add(6, meituBean);
                                } else if (bean.getSequenceNum() == 2) {
                                    MeituListEntity.MeituBean meituBean = new MeituListEntity.MeituBean();
                                    meituBean.setItemType(1);
                                    meituBean.setPageUrl(bean.getAddress());
                                    meituBean.setImgUrl(bean.getImageUrl());
                                    result.getRecords().add(1, meituBean);
                                }
                            }
                        }
                    }
                    adapter.replaceData(result.getRecords());
                } else {
                    adapter.addData(result.getRecords());
                }
                // Must be called after the data changes so the adapter can accept the next
                // load-more request.
                adapter.loadMoreComplete();
                // Inserted ad items (type 1) are left out when comparing against the server total.
                int realCount = 0;
                for (MeituListEntity.MeituBean bean : adapter.getData()) {
                    if (bean.getItemType() != 1) realCount++;
                }
                // Example: a server total of 20 with 22 adapter items, 2 of them ads, gives
                // realCount 20, so load-more ends.
                if (result.getTotalRecords() <= realCount) {
                    adapter.loadMoreEnd();
                }
                // The page index advances only after a non-empty page, so an empty or failed page
                // is requested again with the same index.
                pageIndex++;
            } else {
                if (pageIndex == 0) {
                    // Only an empty first page clears the grid; an empty later page keeps what is
                    // already shown.
                    meituList.clear();
                    adapter.notifyDataSetChanged();
                    showEmptyView();
                }
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void onRemoteResultFail(java.lang.Error error) {
            // A failure on the first page shows the empty view. On any page it ends load-more, so
            // scrolling does not retry.
            if (mRefreshLayout.isRefreshing()) mRefreshLayout.refreshComplete();
            if (pageIndex == 0) {
                showEmptyView();
            }
            adapter.loadMoreEnd();
        }
    };
    /**
     * Supplies the banner ads mixed into the first page; a null or empty list means no ads are
     * inserted.
     */
    abstract public List<BannerAdEntity.BannerBean> getBannerList();

    @Override
    public HashMap getRequestParams() {
        // Requests 10 items per page at the current pageIndex.
        HashMap params = new HashMap();
        params.put("page_size", 10);
        params.put("page_index", pageIndex);
        // With no label selected, label_list is left out and selectedLabelList keeps whatever it
        // already held.
        if (selectedLabels.size() > 0) {
            selectedLabelList = new ArrayList<>();
            for (int i = 0; i < selectedLabels.size(); i++) {
                // keyAt gives the tab index, which is also the index into categories.
                LabelCategoryBean categoryBean = categories.get(selectedLabels.keyAt(i));
                LabelBean bean = selectedLabels.valueAt(i);
                bean.setLabelId(bean.getLabelId());
                // The chosen LabelBean is changed in place to carry its category's name and id
                // before being sent.
                bean.setCategoryName(categoryBean.getName());
                bean.setCategoryId(categoryBean.getId());
                selectedLabelList.add(bean);
            }
            params.put("label_list", selectedLabelList);
        }
        return params;
    }

    @Override
    public HashMap getExtraParams() {
        return null;
    }

    @Override
    public String getPageTitle(int extension) {
        return null;
    }

    @Override
    public void onTrianglesTabViewClickToOpen(FilterCellLayout.TrianglesTabView view) {
        // The tab's position selects which category's options to show.
        showFilterOptions(view.getTab().getPosition());
    }

    @Override
    public void initViews() {
        presenter = new MeituDetailPresenter(this);
    }

    @Override
    public void initData() {

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the app bar is fully expanded; any collapse blocks
                // pull-to-refresh.
                appBarExpanded = i == 0;
            }
        });
        categories = new ArrayList<>();
        meituList = new ArrayList<>();
        // Holds up to four entries before it has to grow. The key is a tab index, so there is at
        // most one label per tab.
        selectedLabels = new SparseArray<>(4);
        // Locking the drawer closed stops it from being swiped open. The filter layout is given
        // the drawer and also listens to its open and close events.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mLayout.setDrawerLayout(mDrawer);
        mDrawer.setDrawerListener(mLayout);
        mLayout.setTrianglesLayoutClickListener(this);
        // Uses 4 columns, matching the 4 items per row that showFilterOptions assumes when sizing
        // this list.
        mFilterRv.addItemDecoration(new GridItemDecoration(getResources(), 4, R.dimen.dp15, true));
        mRefreshLayout.setPtrHandler(refreshHandler);
        mRefreshLayout.disableWhenHorizontalMove(true);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The layout manager comes from the subclass.
        mRecyclerView.setLayoutManager(createLayoutManager());
        // With no item animator, replaced and inserted items appear without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_white, R.dimen.dp20, 1));
        // If createAdapter returns non-null, it is called again and the adapter from that second
        // call is used.
        if (createAdapter() == null) {
            adapter = createMeituAdapter();
        } else {
            adapter = createAdapter();
        }
        adapter.setOnItemClickListener(this);
        adapter.setLoadMoreView(new JiaLoadMoreView());
        // Load-more requests are tied to mRecyclerView and delivered to this fragment.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The loading view is shown until a first page arrives; showEmptyView replaces it after an
        // empty or failed first page.
        adapter.setEmptyView(new JiaLoadingView(getHostContext()));
    }

    /**
     * Subclasses may return a custom empty view; null selects the shared empty layout.
     */
    public View getEmptyView() {
        return null;
    }

    /** The subclass's empty view if it gives one, else the default empty layout. */
    private void showEmptyView() {
        if (getEmptyView() == null) {
            adapter.setEmptyView(R.layout.layout_common_empty_page);
        } else {
            adapter.setEmptyView(getEmptyView());
        }
    }

    /**
     * Subclasses may supply their own adapter; returning null keeps the default from
     * createMeituAdapter.
     */
    public BaseQuickAdapter createAdapter() {
        return null;
    }

    /**
     * Loads the label categories into categories, one filter tab each.
     */
    public void loadLabels() {
        ((MeituDetailPresenter) presenter).loadLabels(new RemoteCallbacks.ResultCallback<LabelListEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(LabelListEntity labelListEntity) {
                // The filter bar is made visible only when at least one category arrives; on
                // failure nothing changes.
                if (labelListEntity.getCategories() != null && !labelListEntity.getCategories().isEmpty()) {
                    mLayout.setVisibility(View.VISIBLE);
                    //分类
                    categories.addAll(labelListEntity.getCategories());
                    // One tab is added per category, then each tab gets an 8 by 4 dp triangle icon
                    // and the category name.
                    mLayout.addTabs(categories.size());
                    for (int i = 0; i < categories.size(); i++) {
                        ((FilterCellLayout.Tab) mLayout.getTabs().get(i))
                                .setIcon(new FilterCellDrawable(DensityUtils.dpToPx(8), DensityUtils.dpToPx(4)))
                                .setText(categories.get(i).getName());
                    }
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
            }
        });
    }

    /**
     * Subclasses start the page request here; it is also the pull-to-refresh action.
     */
    abstract public void loadData();

    public void updateTabText(int position) {
        // Position 0 is the "no limit" entry. It removes the tab's selection and restores the
        // category name as the tab text. Any other position stores that label for the tab and
        // shows its name, so option 3 on tab 1 stores filterLabels[3] under key 1.
        if (position == 0) {
            selectedLabels.delete(currentTabIndex);
            ((FilterCellLayout.Tab) mLayout.getTabs().get(currentTabIndex)).setText(categories.get(currentTabIndex).getName());
        } else {
            selectedLabels.put(currentTabIndex, filterLabels.get(position));
            ((FilterCellLayout.Tab) mLayout.getTabs().get(currentTabIndex)).setText(filterLabels.get(position).getLabelName());
        }
    }

    public final BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> createMeituAdapter() {
        // The adapter reads meituList directly, so changes to that list show after a notify call.
        return new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.grid_row_meitu_list_item_layout, meituList) {

            @Override
            public void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {
                JiaSimpleDraweeView draweeView = (JiaSimpleDraweeView) helper.getView(R.id.row_image);
                switch (item.getItemType()) {
                    case 0: {
                        // In this adapter, setGone with true makes the view visible, so ordinary
                        // items show their title, labels and count.
                        helper.setGone(R.id.row_style, true);
                        helper.setGone(R.id.row_name, true);
                        helper.setGone(R.id.row_num, true);
                        // imgInfo holds "width,height". For "600,900" on a 1080 px screen where 38
                        // dp is 114 px, realWidth is (1080 - 114) / 2 = 483, the ratio is 0.667,
                        // and realHeight is 724. If either number is not positive, no image is
                        // loaded for this row.
                        if (!TextUtils.isEmpty(item.getImgInfo()) && item.getImgInfo().contains(",")) {
                            String[] imageSize = item.getImgInfo().split(",");
                            int width = Integer.parseInt(imageSize[0]);
                            int height = Integer.parseInt(imageSize[1]);
                            if (width > 0 && height > 0) {
                                int realWidth = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(38.0F)) / 2;
                                float ratio = width / (float) height;
                                int realHeight = (int) (realWidth / ratio);
                                ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
                                layoutParams.width = realWidth;
                                layoutParams.height = realHeight;
                                draweeView.setLayoutParams(layoutParams);
                                draweeView.setAspectRatio(ratio);
                                draweeView.loadImage(item.getThumb(), realWidth, realHeight);
                            }
                        } else draweeView.loadImageWithListener(item.getThumb(), null,
                                new ImageLoadListener<ImageInfo>() {
                                    @Override
                                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                        int realWidth = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(38.0F)) / 2;
                                        if (imageInfo.getHeight() > 0 && imageInfo.getWidth() > 0) {
                                            float ratio = imageInfo.getWidth() / (float) imageInfo.getHeight();
                                            ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
                                            layoutParams.width = realWidth;
                                            layoutParams.height = (int) (realWidth / ratio);
                                            draweeView.setLayoutParams(layoutParams);
                                            draweeView.setAspectRatio(ratio);
                                        }
                                    }
                                });
                        TextView rowName = (TextView) helper.getView(R.id.row_name);
                        if (!TextUtils.isEmpty(item.getLabel_str())) {
                            // Pipe separators are padded with spaces, so "a|b" shows as "a | b".
                            rowName.setText(item.getLabel_str().replaceAll("\\|", " \\| "));
                        } else rowName.setText("");
                        ((TextView) helper.getView(R.id.row_style)).setText(item.getTitle());
                        TextView rowNum = (TextView) helper.getView(R.id.row_num);
                        // A count of zero or less gives no text, and the row is then made
                        // INVISIBLE rather than GONE, so it keeps its space.
                        rowNum.setText(item.getImgNum() > 0 ? String.format(Locale.getDefault(), "%d张", item.getImgNum()) : null);
                        rowNum.setVisibility(TextUtils.isEmpty(rowNum.getText()) ? View.INVISIBLE : View.VISIBLE);
                        // The label line is cut to at most two lines.
                        TextEllipsizer.ellipsize(rowName, 2);
                    }
                    break;
                    case 1: {
                        // Ads use a fixed 162 by 115 ratio. With width 483 at density 3, the
                        // height is 483 * 345 / 486 = 342. Multiplying before dividing keeps
                        // integer precision.
                        int width = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(38.0F)) / 2;
                        int height = width * DensityUtils.dpToPx(115.0F) / DensityUtils.dpToPx(162.0F);
                        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        draweeView.setLayoutParams(layoutParams);
                        draweeView.loadImage(item.getImgUrl(), width, height);
                        // These calls hide the title, labels and count on ad cells.
                        helper.setGone(R.id.row_name, false);
                        helper.setGone(R.id.row_style, false);
                        helper.setGone(R.id.row_num, false);
                    }
                    break;
                }

            }
        };
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Returns the name of the first label whose category name is "空间", or an empty string when
     * there is none or the list is null or empty.
     */
    public String getSpaceLabelName(List<LabelBean> labelBeans) {
        if (labelBeans == null || labelBeans.isEmpty()) return "";
        for (LabelBean labelBean : labelBeans) {
            if ("空间".equals(labelBean.getCategoryName())) {
                return labelBean.getLabelName();
            }
        }
        return "";
    }

    public void showFilterOptions(int position) {
        currentTabIndex = position;
        // A position past the loaded categories, or a category with no labels, opens nothing and
        // leaves the previous options in place.
        if (currentTabIndex < categories.size()) {
            if (categories.get(currentTabIndex).getLabelList() == null || categories.get(currentTabIndex).getLabelList().isEmpty()) {
                return;
            }
            filterLabels = new ArrayList<>();
            LabelBean labelBean = new LabelBean();
            labelBean.setLabelName("不限");
            filterLabels.add(labelBean);
            filterLabels.addAll(categories.get(currentTabIndex).getLabelList());
            int itemCount = filterLabels.size();
            // Rows are itemCount / 4 rounded up. For example, 6 labels plus the synthetic entry
            // give 7 items and 2 rows, so the height is 2*32 + 3*15 + 15 = 124 dp.
            int rowCount = itemCount % 4 == 0 ? (itemCount / 4) : (itemCount / 4 + 1);
            ViewGroup.LayoutParams layoutParams = mFilterRv.getLayoutParams();
            layoutParams.height = rowCount * DensityUtils.dpToPx(32.0F) + (rowCount + 1) * DensityUtils.dpToPx(15.0F) + DensityUtils.dpToPx(15.0F);
            mFilterRv.setLayoutParams(layoutParams);
            // Without removing the old listener, each open would stack another one, and a single
            // tap would run several of them.
            if (filterItemListener != null) {
                mFilterRv.removeOnItemTouchListener(filterItemListener);
            }
            filterItemListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Closing the drawer and scrolling to the top come before autoRefresh, which
                    // ends in loadData using the new selection.
                    updateTabText(position);
                    mDrawer.closeDrawer(Gravity.TOP);
                    mRecyclerView.smoothScrollToPosition(0);
                    mRefreshLayout.autoRefresh();
                }
            };
            mFilterRv.addOnItemTouchListener(filterItemListener);
            mFilterRv.setAdapter(new BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.grid_row_label_text_item_layout, filterLabels) {

                @Override
                public void convert(BaseViewHolder helper, LabelBean item) {
                    helper.setText(R.id.row_name, item.getLabelName());
                    // The stored label for this tab is highlighted by equality; when the tab has
                    // none, the "no limit" row at position 0 is highlighted.
                    if (selectedLabels.get(currentTabIndex) != null)
                        helper.itemView.setSelected(selectedLabels.get(currentTabIndex).equals(item));
                    else if (helper.getLayoutPosition() == 0)
                        helper.itemView.setSelected(true);
                }
            });

        }
    }

    public void setSelectedLabels(ArrayList<LabelBean> selectedLabels) {
        // Only the request list is replaced. selectedLabels is not changed, and getRequestParams
        // overwrites this list whenever a label is selected.
        this.selectedLabelList = selectedLabels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meitu_base;
    }
}
