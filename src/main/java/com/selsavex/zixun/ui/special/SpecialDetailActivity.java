/*
 * Shows one special, whose id arrives in the intent, as a list with three parts: a header with
 * cover image and description, the related news items, and a footer grid of other specials.
 * initView builds the header, footer, state views and listeners. initData relies on those views,
 * so it must run after initView; it builds the adapter and calls requestData, which starts two
 * presenter requests. The detail result fills detailEntity, the header and the shared dataList,
 * and the tag result feeds the footer's image adapter or hides the footer. A scroll listener sums
 * vertical movement and, past scrollThreshold, switches the title bar from transparent to white
 * and shows the special's title.
 */
package com.selsavex.zixun.ui.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.SpecialPresenter;
import com.selsavex.zixun.SpecialView;
import com.selsavex.zixun.model.SpecailDetailEntity;
import com.selsavex.zixun.model.SpecailListEntity;
import com.selsavex.zixun.model.SpecailSimpleEntity;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.ui.base.BaseRecyclerViewActivity;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 专辑详情页
 */

public class SpecialDetailActivity extends BaseRecyclerViewActivity<SpecailDetailEntity.RelativeItem, SpecialPresenter, BaseQuickAdapter> implements SpecialView {

    public View headerView;
    public View footerView;
    public RecyclerView footerRecyclerView;
    public BaseQuickAdapter imageAdapter;
    /**
     * Running sum of every vertical scroll delta, so it follows how far the list has moved from
     * its start; it is never reset.
     */
    public int scrollOffset = 0;
    /**
     * Pixel distance the list must scroll before the title bar turns white; computed in initView.
     */
    public int scrollThreshold;
    public String specialId;
    /**
     * Stays null until the detail request succeeds, so share() and the scroll listener's title
     * update do nothing before then.
     */
    public SpecailDetailEntity detailEntity;
    /**
     * Key written by createIntent and read back in initData.
     */
    public static String EXTRA_SPECIAL_ID = "extra_special_id";
    @BindView(R.id.view)
    public View statusView;
    @BindView(R.id.title)
    public TextView tvTitle;
    public JiaNetWorkErrorView errorView;
    public JiaLoadingView loadingView;

    /**
     * Used by the list screen and by footer clicks here, so tapping a footer item stacks a new
     * detail screen on top of this one.
     */
    public static Intent createIntent(Context context,String id) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra(EXTRA_SPECIAL_ID, id);
        return intent;
    }

    @OnClick({R.id.tv_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.tv_share})
    public void share() {
        // Before the detail arrives there is nothing to share, so the click is ignored.
        if(detailEntity != null){
            SharePop.show(this, detailEntity.getShare().getShareTitle(), detailEntity.getShare().getShareDesc(), detailEntity.getShare().getShareLink(), detailEntity.getShare().getShareImgUrl(), "zixun", R.mipmap.ic_launcher);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the refresh listener and the scroll listener releases the anonymous objects
        // that point back to this activity.
        if (errorView != null) {
            errorView.setOnRefreshClickListener(null);
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void initData() {
        // A missing extra gives null, and requestData then sends nothing, leaving the loading view
        // as the empty view.
        specialId = getIntent().getStringExtra(EXTRA_SPECIAL_ID);
        presenter = new SpecialPresenter(this);

        // The adapter is built over the inherited dataList, which bindNewsList later refills in
        // place; the loading view is shown as the empty view until a result arrives.
        adapter = createRelativeAdapter(dataList);
        adapter.setEmptyView(loadingView);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        mRecyclerView.setAdapter(adapter);

        requestData();
        imageAdapter = createImageAdapter(null);
        footerRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void initView() {
        super.initView();
        // Example: if dp189 resolves to 500 px and dp22 to 60 px, the threshold is 440; on a
        // device with a 70 px status bar the block below lowers it to 370.
        scrollThreshold = (int) getResources().getDimension(R.dimen.dp189) - (int)getResources().getDimension(R.dimen.dp22);
        // Starts in the same state the scroll listener uses below the threshold: a transparent bar
        // with white icons.
        findViewById(R.id.title_bar).setBackgroundResource(R.color.trans);
        ((ImageView)findViewById(R.id.tv_back)).setImageResource(R.drawable.ic_back_white);
        ((ImageView)findViewById(R.id.tv_share)).setImageResource(R.drawable.ic_share_white);

        // Inflated without a parent; initData attaches them as the adapter's header and footer.
        headerView = getLayoutInflater().inflate(R.layout.header_special_detail, null, false);
        footerView = getLayoutInflater().inflate(R.layout.footer_special_detail, null, false);
        footerRecyclerView = footerView.findViewById(R.id.recycler_view);

        // The clicked position is looked up in the related-item adapter and the item's link is
        // handed to LinkRouter; a null item is ignored.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                SpecailDetailEntity.RelativeItem item = (SpecailDetailEntity.RelativeItem) getRelativeItemAdapter(SpecialDetailActivity.this).getItem(position);
                if (item != null) {
                    String link = item.getLink();
                    LinkRouter.open(SpecialDetailActivity.this,link);
                }
            }
        });

        mRecyclerView.addOnScrollListener(scrollListener);

        footerRecyclerView.addItemDecoration(new SpecialItemDecoration());
        // Opens a new detail screen for the id of the tapped special.
        footerRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecailSimpleEntity entity = (SpecailSimpleEntity) getImageAdapter(SpecialDetailActivity.this).getItem(position);
                String id = entity.getId();
                Intent intent = SpecialDetailActivity.createIntent(SpecialDetailActivity.this, id);
                startActivity(intent);
            }
        });
        // From KitKat on, the status bar is made transparent, so statusView is sized to the status
        // bar's height to keep the title bar below it, and the threshold shrinks by the same
        // height.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            DensityUtils.makeStatusBarTransparent(SpecialDetailActivity.this);
            statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getStatusBarHeight(SpecialDetailActivity.this)));
            statusView.setVisibility(View.VISIBLE);
            scrollThreshold -= DensityUtils.getStatusBarHeight(SpecialDetailActivity.this);
        }
        prepareStateViews();
        loadingView = new JiaLoadingView(this);
        prepareStateViews();
        errorView = new JiaNetWorkErrorView(this);
        // A retry sends both requests again.
        errorView.setOnRefreshClickListener(new JiaNetWorkErrorView.OnRefreshClickListener() {
            @Override
            public void refreshClick() {
                requestData();
            }
        });
    }

    public final void requestData(){
        // With a null or empty id, neither request is sent.
        if(!TextUtils.isEmpty(specialId)) {
            presenter.loadSpecialDetail(specialId, new RemoteCallbacks.ResultCallback<SpecailDetailEntity, Error>() {
                @Override
                public void onRemoteResultFail(Error errorMsg) {
                    // Replaces the loading view with the error view, whose refresh click calls
                    // requestData again.
                    getEmptyStateAdapter(SpecialDetailActivity.this).setEmptyView(getErrorView(SpecialDetailActivity.this));
                }

                @Override
                public void onRemoteResultSuccess(SpecailDetailEntity entity) {
                    // Kept for share() and for the title that the scroll listener shows.
                    detailEntity = entity;
                    updateHeader(SpecialDetailActivity.this, entity);
                    updateNewsList(SpecialDetailActivity.this, entity);
                }
            });
            presenter.loadSpecialListByTag(specialId, new RemoteCallbacks.ResultCallback<SpecailListEntity, Error>() {
                // A failed footer request leaves the footer as it is.
                @Override
                public void onRemoteResultFail(Error errorMsg) {
                }

                @Override
                public void onRemoteResultSuccess(SpecailListEntity entity) {
                    // Null records hide the footer; an empty but non-null list is handed to the
                    // adapter and the footer stays visible.
                    if(entity != null && entity.getRecords() != null) {
                        getImageAdapter(SpecialDetailActivity.this).setNewData(entity.getRecords());
                    }else{
                        getFooterView(SpecialDetailActivity.this).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int j) {
            super.onScrolled(recyclerView, i, j);
            // j is the vertical delta, positive when scrolling toward later items and negative
            // going back, so the sum tracks the list's position.
            scrollOffset += j;
            // Strictly greater, so at exactly the threshold the bar stays transparent; icons,
            // title and background are set again on every scroll event, not only when the side
            // changes.
            if(scrollOffset > scrollThreshold){
                ((ImageView)findViewById(R.id.tv_back)).setImageResource(R.drawable.ic_back_nav);
                ((ImageView)findViewById(R.id.tv_share)).setImageResource(R.drawable.ic_share);
                if(detailEntity != null && detailEntity.getSpecial()!= null) {
                    tvTitle.setText(detailEntity.getSpecial().getTitle());
                }
                findViewById(R.id.title_bar_layout).setBackgroundResource(R.color.color_white);
            }else{
                ((ImageView)findViewById(R.id.tv_back)).setImageResource(R.drawable.ic_back_white);
                ((ImageView)findViewById(R.id.tv_share)).setImageResource(R.drawable.ic_share_white);
                tvTitle.setText("");
                findViewById(R.id.title_bar_layout).setBackgroundResource(R.color.trans);
            }
        }
    };

    public final BaseQuickAdapter<SpecailSimpleEntity, BaseViewHolder> createImageAdapter(List<SpecailSimpleEntity> dataList) {
        return new BaseQuickAdapter<SpecailSimpleEntity, BaseViewHolder>(R.layout.item_image, dataList) {
            @Override
            public void convert(BaseViewHolder helper, final SpecailSimpleEntity entity) {
                JiaSimpleDraweeView draweeView = (JiaSimpleDraweeView)helper.getView(R.id.cover);
                draweeView.setImageUrl(entity.getImg());
                // The same ratio of 2 is used for the covers in SpecialListActivity.
                draweeView.setAspectRatio(2);
            }
        };
    }

    public class SpecialItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildPosition(view);

            // Position 0 gets no gap, so the dp10 spacing appears only between items and never
            // above the first.
            if (itemPosition > 0) {
                outRect.top =  (int)getResources().getDimension(R.dimen.dp10);//item上间距
            }
        }
    }

    /**
     * getRelativeItemAdapter and getEmptyStateAdapter return the same related-item adapter; the
     * other static helpers below also just read fields or forward to instance methods.
     */
    public static BaseQuickAdapter getRelativeItemAdapter(SpecialDetailActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getImageAdapter(SpecialDetailActivity activity) {
        return activity.imageAdapter;
    }

    public static void reloadData(SpecialDetailActivity activity) {
        activity.requestData();
    }

    public static void updateHeader(SpecialDetailActivity activity, SpecailDetailEntity detail) {
        activity.bindHeader(detail);
    }

    public static void updateNewsList(SpecialDetailActivity activity, SpecailDetailEntity detail) {
        activity.bindNewsList(detail);
    }

    public static JiaNetWorkErrorView getErrorView(SpecialDetailActivity activity) {
        return activity.errorView;
    }

    public static BaseQuickAdapter getEmptyStateAdapter(SpecialDetailActivity activity) {
        return activity.adapter;
    }

    public static View getFooterView(SpecialDetailActivity activity) {
        return activity.footerView;
    }

    public final BaseQuickAdapter<SpecailDetailEntity.RelativeItem, BaseViewHolder> createRelativeAdapter(List<SpecailDetailEntity.RelativeItem> dataList) {
        return new BaseQuickAdapter<SpecailDetailEntity.RelativeItem, BaseViewHolder>(R.layout.item_special, dataList) {
            @Override
            public void convert(BaseViewHolder helper, final SpecailDetailEntity.RelativeItem entity) {
                JiaSimpleDraweeView draweeView = (JiaSimpleDraweeView)helper.getView(R.id.cover_image);
                draweeView.setImageUrl(entity.getCoverImg(),300,200);
                draweeView.setAspectRatio((float) 1.47);

                helper.setText(R.id.title, entity.getTitle());
                // read_count is a format string filled with the item's view count.
                helper.setText(R.id.read_count, String.format(getResources().getString(R.string.read_count), entity.getViews()));
            }
        };
    }


    public final void bindHeader(SpecailDetailEntity entity){
        // Without a special, the header keeps whatever it showed before.
        if(headerView != null && entity != null) {
            SpecailDetailEntity.Special special = entity.getSpecial();
            if (special == null){
                return;
            }

            JiaSimpleDraweeView backgroundImageView = (JiaSimpleDraweeView)headerView.findViewById(R.id.backfround_view);
            TextView tvDesc = (TextView)headerView.findViewById(R.id.descroption);

            backgroundImageView.setImageUrl(special.getImg(),750,750);

            String desc = special.getDescription();
            // An empty or null description hides the whole description block, and a non-empty one
            // shows it again, so a reload can switch either way.
            if(TextUtils.isEmpty(desc)){
                headerView.findViewById(R.id.descp_lay).setVisibility(View.GONE);
            }else{
                tvDesc.setText(desc);
                headerView.findViewById(R.id.descp_lay).setVisibility(View.VISIBLE);
            }
        }
    }

    public final void bindNewsList(SpecailDetailEntity entity){
        if(headerView != null && entity != null) {
                // The cast assumes the news list is an ArrayList; another List type throws
                // ClassCastException, and a null list leaves the list empty.
                ArrayList<SpecailDetailEntity.RelativeItem> dataList = (ArrayList) entity.getNewsList();
                // this.dataList is the list the adapter was built over in initData, so it is
                // refilled in place rather than replaced before the whole adapter is redrawn.
                this.dataList.clear();
                if (dataList != null) {
                    this.dataList.addAll(dataList);
                }
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_detail;
    }

}
