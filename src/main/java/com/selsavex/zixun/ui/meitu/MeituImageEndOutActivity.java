/*
 * Shows a header row of randomly picked space and style labels above a paged two-column image
 * grid. initViews sets the pull-to-refresh handler and builds both adapters, then asks the
 * presenter for the label tree. Once labels are chosen, or the label request fails, it starts the
 * first grid request. Every grid request goes through refreshMeituList, and its shared callback
 * reads pageIndex to decide whether to replace or append rows, then advances it after each
 * non-empty page. Pull-to-refresh resets pageIndex before loading, and reaching the end of the
 * grid loads the next page.
 */
package com.selsavex.zixun.ui.meitu;

import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.RefreshHandler;
import com.selsavex.zixun.PullToRefreshFrame;
import com.selsavex.zixun.MeituDetailPresenter;
import com.selsavex.zixun.ImageInfo;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.ImageLoadListener;
import com.selsavex.zixun.TextEllipsizer;
import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.LabelCategoryBean;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.MeituDetailView;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's load-more listener, so onLoadMoreRequested fetches the next page.
 */
public class MeituImageEndOutActivity extends BaseActivity<MeituDetailPresenter> implements MeituDetailView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public PullToRefreshLayoutCommon mRefreshLayout;
    /**
     * Found inside the inflated header view rather than by the view binder, so it is set only once
     * initRecyclerView has run.
     */
    public RecyclerView headerRecyclerView;
    public BaseQuickAdapter gridAdapter;
    public BaseQuickAdapter labelAdapter;
    /**
     * Not added to anywhere in this class; it is handed unchanged to the detail screen when an
     * image is tapped.
     */
    public ArrayList<LabelBean> selectedLabels = new ArrayList<>();
    /**
     * Filled from the category named 空间, with each label stamped with that category's id and name.
     */
    public ArrayList<LabelBean> spaceLabels = new ArrayList<>();// 空间标签
    public ArrayList<LabelBean> styleLabels = new ArrayList<>();//风格
    /**
     * Parallel to labelColors and indexed by a chip's position in labelAdapter; initData puts four
     * entries in each, so positions 0 to 3 get a matching background and text color.
     */
    public List<Integer> labelBackgrounds = new ArrayList();//标签背景
    public List<Integer> labelColors = new ArrayList();//标签文字颜色
    /**
     * Page number sent with each grid request. The starting value 9 marks the first page: the
     * callback replaces rows at 9 and appends otherwise, then counts 9, 10, 11 and so on after
     * each non-empty page.
     */
    public int pageIndex = 9;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meitu_image_end_out;
    }

    @Override
    public String getPageName() {
        return "page_zm_picture_out";
    }

    @Override
    public String getPageTitle(int position) {
        return null;
    }

    @Override
    public HashMap getParams_2() {
        return null;
    }

    @Override
    public HashMap getRequestParams() {
        // Built fresh on each call, so every request asks for 10 rows at whatever pageIndex holds
        // at that moment.
        HashMap map = new HashMap();
        map.put("page_size", 10);
        map.put("page_index", pageIndex);
        return map;
    }

    @Override
    public void initViews() {
        // The refresh handler and both adapters are created before the label request, because its
        // callback writes to labelAdapter and the grid callback uses gridAdapter and
        // mRefreshLayout.
        initRefreshLayout();
        initRecyclerView();
        presenter = new MeituDetailPresenter(this);
        ((MeituDetailPresenter) presenter).loadLabels(new RemoteCallbacks.ResultCallback<LabelListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LabelListEntity result) {
                //遍历标签获取其中空间和风格 标签
                if (result.getCategories() != null && !result.getCategories().isEmpty()) {
                    for (LabelCategoryBean bean : result.getCategories()) {
                        if (bean == null || bean.getLabelList() == null) {
                            continue;
                        }
                        // The budget category is skipped before any of its labels are looked at.
                        if ("预算".equals(bean.getName())) {
                            continue;
                        }
                        // Categories whose names are neither space nor style are passed over
                        // without keeping any labels.
                        if (bean.getLabelList().size() > 0) {
                            if ("空间".equals(bean.getName())) {
                                for (LabelBean labelBean : bean.getLabelList()) {
                                    labelBean.setCategoryId(bean.getId());
                                    labelBean.setCategoryName(bean.getName());
                                    spaceLabels.add(labelBean);
                                }
                            }
                            if ("风格".equals(bean.getName())) {
                                for (LabelBean labelBean : bean.getLabelList()) {
                                    labelBean.setCategoryId(bean.getId());
                                    labelBean.setCategoryName(bean.getName());
                                    styleLabels.add(labelBean);
                                }
                            }
                        }
                    }
                }
                // The grid loads only when at least one label exists. If both lists are empty, the
                // grid is never requested on its own.
                if (!styleLabels.isEmpty() || !spaceLabels.isEmpty()) {
                    //默认展示2个空间标签和2个风格标签
                    List<LabelBean> labelBeans = null;
                    // With no space labels, up to four style labels fill the header. Otherwise up
                    // to two of each are shown, style first. For example, 5 style labels and 1
                    // space label give at most 2 style chips plus the single space chip.
                    if (spaceLabels.size() == 0) {
                        labelBeans = pickRandomLabels(styleLabels, 4);//随机选取几个
                        labelAdapter.setNewData(labelBeans);
                        refreshMeituList();//刷新图片数据
                    } else {
                        List<LabelBean> labelBeans1 = pickRandomLabels(styleLabels, 2);//随机选取几个
                        List<LabelBean> labelBeans2 = pickRandomLabels(spaceLabels, 2);
                        List<LabelBean> labelBeans3 = new ArrayList<>();
                        labelBeans3.addAll(labelBeans1);
                        labelBeans3.addAll(labelBeans2);
                        labelAdapter.setNewData(labelBeans3);
                        refreshMeituList();//刷新图片数据
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // On failure the header stays empty, but the grid still loads.
                refreshMeituList();//刷新图片数据
            }
        });
    }

    @Override
    public void initData() {
        labelBackgrounds.add(R.drawable.shape_round_19_ff7473);
        labelBackgrounds.add(R.drawable.shape_round_19_34314c);
        labelBackgrounds.add(R.drawable.shape_round_19_47b8e0);
        labelBackgrounds.add(R.drawable.shape_round_19_ffc952);
        labelColors.add(R.color.color_ff7473);
        labelColors.add(R.color.color_34314c);
        labelColors.add(R.color.color_47b8e0);
        labelColors.add(R.color.color_ffc952);
    }

    /**
     * 请求图片数据
     */
    public final void refreshMeituList() {
        ((MeituDetailPresenter) presenter).loadMeituList(meituListCallback);
    }

    public final RemoteCallbacks.ResultCallback<MeituListEntity, Error> meituListCallback = new RemoteCallbacks.ResultCallback<MeituListEntity, Error>() {
        @Override
        public void onRemoteResultSuccess(MeituListEntity result) {
            // Stops the pull-to-refresh spinner whether this page came from a refresh or from
            // load-more.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.refreshComplete();
            }
            if (result.getRecords() == null || result.getRecords().isEmpty()) {
                // An empty first page redraws the grid and shows an empty view, while an empty
                // later page only ends load-more. getEmptyView here returns null, so the common
                // empty layout is used.
                if (pageIndex == 9) {
                    gridAdapter.notifyDataSetChanged();
                    if (getEmptyView() == null) {
                        gridAdapter.setEmptyView(R.layout.layout_common_empty_page);
                    } else {
                        gridAdapter.setEmptyView(getEmptyView());
                    }
                }
                gridAdapter.loadMoreEnd();
                return;

            }
            // The first page replaces existing rows so a refresh does not repeat them; later pages
            // are appended.
            if (pageIndex == 9) {
                gridAdapter.replaceData(result.getRecords());
            } else {
                gridAdapter.addData(result.getRecords());
            }
            gridAdapter.loadMoreComplete();
            // Ends load-more once the adapter holds as many rows as the server's total. For
            // example, a total of 25 after pages of 10, 10 and 5 leaves 25 rows and stops.
            if (result.getTotalRecords() <= gridAdapter.getData().size()) {
                gridAdapter.loadMoreEnd();
            }
            // Advanced only after a non-empty page, so an empty or failed response leaves the same
            // index for the next request.
            pageIndex++;
        }

        public View getEmptyView() {
            return null;
        }

        @Override
        public void onRemoteResultFail(Error error) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.refreshComplete();
            }
            // A failed page marks load-more as ended, so the grid stops asking for more pages on
            // scroll.
            gridAdapter.loadMoreEnd();
        }
    };

    public final void initRecyclerView() {
        DensityUtils.dp2px(5.0F);
        // Each cell hides the style and name views and shows the count view. It then sizes the
        // image either from the width,height pair in getImgInfo or, when that is missing, from the
        // decoded image.
        gridAdapter = new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.grid_row_meitu_out_end_list_item_layout) {
            @Override
            public void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {
                JiaSimpleDraweeView imageView = (JiaSimpleDraweeView) helper.getView(R.id.row_image);
                helper.setGone(R.id.row_style, true);
                helper.setGone(R.id.row_name, true);
                helper.setGone(R.id.row_num, false);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, MeituImageEndOutActivity.class);
                        MeituImageEndOutActivity.this.getContext();
                        // The whole row list is written to meitu_list.json, and the detail screen
                        // opens only if that write succeeds. It receives the tapped row's
                        // position, the file name, the current pageIndex and selectedLabels.
                        if (FileUtil.saveToFile(MeituImageEndOutActivity.this, BitmapUtils.toJson(gridAdapter.getData()), "meitu_list.json")) {
                            MeituImageEndOutActivity.this.getContext();
                            startActivity(MeituDetailActivity.createIntent(MeituImageEndOutActivity.this, gridAdapter.getData().indexOf(item), "meitu_list.json", pageIndex, selectedLabels));
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });
                // Cell width is half the screen minus 36dp, and height keeps the image's
                // proportions. For example, a 1080px screen at density 3 gives (1080 - 108) / 2 =
                // 486, and a 1000x1500 image then gets ratio 0.486 and height 729.
                if (!TextUtils.isEmpty(item.getImgInfo()) && item.getImgInfo().contains(",")) {
                    String[] imgInfos = item.getImgInfo().split(",");
                    int imgWidth = Integer.parseInt(imgInfos[0]);
                    int imgHight = Integer.parseInt(imgInfos[1]);
                    // With a zero or negative size, this branch neither resizes the cell nor loads
                    // the image.
                    if (imgWidth > 0 && imgHight > 0) {
                        int width = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(36f)) / 2);
                        float ratio = (float) (1.0f * width / imgWidth);
                        int height = (int) (imgHight * ratio);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.height = height;
                        imageView.setLayoutParams(lp);
                        imageView.setAspectRatio(ratio);
                        imageView.setImageUrl(item.getThumb(), width, height);
                    }
                } else {
                    // Without a stored size, the image loads first and the cell is resized from
                    // its decoded size: width is half the screen minus 38dp, and height is width
                    // divided by the width/height ratio. For example, a 483px cell and an 800x400
                    // image give ratio 2 and height 241.
                    imageView.loadImageWithListener(item.getThumb(), null, new ImageLoadListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            final int condensedWidth = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(38f)) / 2);
                            if (imageInfo.getHeight() > 0 && imageInfo.getWidth() > 0) {
                                float radio = (float) (1.0f * imageInfo.getWidth() / imageInfo.getHeight());
                                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                lp.width = condensedWidth;
                                lp.height = (int) (condensedWidth / radio);
                                imageView.setLayoutParams(lp);
                                imageView.setAspectRatio(radio);
                            }
                        }
                    });
                }
                TextView tv = helper.getView(R.id.row_name);
                if (!TextUtils.isEmpty(item.getLabel_str())) {
                    // Each | in the label string gets a space on both sides, so a|b becomes a | b.
                    tv.setText(item.getLabel_str().replaceAll("\\|", " \\| "));
                } else {
                    tv.setText("");
                }
                helper.setText(R.id.row_style, item.getTitle());
                TextEllipsizer.ellipsize(tv, 2);


            }
        };
        // Inflated against recyclerView without being attached, so the adapter can add it as its
        // header view.
        View heardV = LayoutInflater.from(this).inflate(R.layout.layout_meitu_end_out_head, recyclerView, false);
        headerRecyclerView = heardV.findViewById(R.id.recycler_view_heard);
        headerRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int pos = parent.getChildLayoutPosition(view);
                if (layoutManager != null) {
                    // Chips in the first column get 8dp on the right and all others get 8dp on the
                    // left, with 19dp below every chip. With 2 spans, positions 0 and 2 take the
                    // right gap. When no layout manager is attached, no offsets are set.
                    if (pos % layoutManager.getSpanCount() == 0) {
                        outRect.set(0, 0, DensityUtils.dp2px(8f), DensityUtils.dp2px(19));
                    } else {
                        outRect.set(DensityUtils.dp2px(8f), 0, 0, DensityUtils.dp2px(19));
                    }
                }
            }
        });
        // The header goes into the grid adapter before it is bound, and load-more is routed to
        // this activity's onLoadMoreRequested.
        gridAdapter.addHeaderView(heardV);
        gridAdapter.bindToRecyclerView(recyclerView);
        gridAdapter.setOnLoadMoreListener(this, recyclerView);

        //标签
        labelAdapter = new BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.item_meitu_ent_out_heard) {
            @Override
            public void convert(BaseViewHolder helper, LabelBean item) {
                // A chip's position in mData picks its background and color. pickRandomLabels
                // returns at most four labels, so the index stays within the four entries set by
                // initData.
                int index = mData.indexOf(item);
                TextView textView = helper.getView(R.id.tv_title_heard);
                textView.setText("#" + item.getLabelName());
                textView.setBackgroundResource(labelBackgrounds.get(index));
                textView.setTextColor(getResources().getColor(labelColors.get(index)));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, MeituImageEndOutActivity.class);
                        // A single-label list is passed, so the target list is filtered only by
                        // the tapped label.
                        ArrayList<LabelBean> labelBeans = new ArrayList<LabelBean>();
                        labelBeans.add(item);
                        startActivity(MeituListActivity.createIntentWithFilters(MeituImageEndOutActivity.this, labelBeans));
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        };
        labelAdapter.bindToRecyclerView(headerRecyclerView);
    }

    public final void initRefreshLayout() {
        mRefreshLayout.setPtrHandler(ptrHandler);
    }

    public final RefreshHandler ptrHandler = new RefreshHandler() {
        @Override
        public void onRefreshBegin(PullToRefreshFrame frame) {
            resetAndLoad();
        }

        @Override
        public boolean checkCanDoRefresh(PullToRefreshFrame frame, View content, View header) {
            // Whether a pull may start is left to canContentPullDown, with the grid as the content
            // view.
            return RefreshHandler.canContentPullDown(frame, recyclerView, header);
        }
    };

    /**
     * 从标签中随机选取几个
     */
    public List<LabelBean> pickRandomLabels(ArrayList<LabelBean> labels, int count) {
        // Makes at most labels.size() random draws with repetition and keeps each label the first
        // time it is drawn, until count labels are held. It can therefore return fewer than count:
        // from 3 labels with count 2, draws 0,0,2 give two labels, but draws 1,1,1 give one. An
        // empty input gives an empty result.
        int labelS = labels.size();
        List<LabelBean> labelBeans = new ArrayList<>();
        for (int i = 0; i < labelS; i++) {
            int index = (int) (Math.random() * (labelS));
            LabelBean labelBean = labels.get(index);
            int result = labelBeans.indexOf(labelBean);
            if (result == -1) {//随机存在相同的
                labelBeans.add(labelBean);
            }
            if (labelBeans.size() == count) {
                break;
            }
        }
        return labelBeans;
    }

    public void resetAndLoad() {
        // Going back to the starting value makes the callback replace rows instead of appending
        // them.
        pageIndex = 9;//每次刷新都从初始页开始
        refreshMeituList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page at the pageIndex left by the last non-empty response.
        refreshMeituList();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
