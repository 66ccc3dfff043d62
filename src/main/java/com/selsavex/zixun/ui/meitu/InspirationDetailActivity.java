/*
 * Shows one inspiration collection: a header with title, description and picture count, above a
 * paged three-column grid of its pictures. The header is fetched first, and only a successful
 * header response starts the first picture page. Later pages load through the adapter's load-more
 * callback, and all page requests share the params map and the pageIndex counter. Tapping a
 * picture writes the whole list to a cache file keyed by requestId and opens the picture detail
 * screen, and that file is removed on a collect change or on destroy. Edit, manage and delete come
 * through the popup callbacks, and edit or manage results reload the screen.
 */
package com.selsavex.zixun.ui.meitu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.CollectChangedEvent;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.GsonHelper;
import com.selsavex.zixun.InspirationActionListener;
import com.selsavex.zixun.InspirationPresenter;
import com.selsavex.zixun.MorePopupDialog;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.SaveAtlasResult;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.quavavo.meitu.R;

import java.util.HashMap;
import java.util.UUID;

public class InspirationDetailActivity extends BaseInspirationDetailActivity implements View.OnClickListener, InspirationActionListener, MorePopupDialog.MorePopupListener {

    /**
     * Request codes that tell the edit screen's result apart from the manage screen's result in
     * onActivityResult. A RESULT_OK from either one triggers reload.
     */
    private static final int REQUEST_2002 = 2002;

    private static final int REQUEST_2003 = 2003;

    public TextView dateTv;

    public TextView tipsTv, bottomTv;

    public View bowLayout;

    public RecyclerView picsRecycler;

    /**
     * spacing is the gap in pixels between grid cells. pageIndex is the next page to request: it
     * starts at 0 and grows by one after each successful picture response.
     */
    public int spacing, pageIndex = 0;

    /**
     * Height in pixels given to every grid cell, so that all rows keep the same height.
     */
    public int itemHeight;

    public String inspirationId;

    /**
     * Set once a tap has written the list cache file. It tells onEvent and onDestroy that the file
     * must be cleared.
     */
    public boolean dataChanged;

    public BaseQuickAdapter adapter;

    public InspirationPictureBean inspirationPicture;
    public int defaultStatus;

    /**
     * Random per activity instance. It names the cache file written on a tap, and the detail
     * screen receives the same value so it can read that file.
     */
    public String requestId = UUID.randomUUID().toString();

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspiration_detail_old;
    }


    @Override
    public void initViews() {
        super.initViews();
        initAdapter();
        requestDetail();
    }

    @Override
    public void initData() {
        spacing = DensityUtils.dp2px(5.0F);
        // Screen width minus 36dp, split across three columns and rounded. For example, a 1080px
        // screen at density 3 gives (1080 - 108) / 3 = 324px.
        itemHeight = Math.round((DensityUtils.getScreenWidth() - DensityUtils.dp2px(36.0F)) / 3.0F);
        // Reads the extra that createIntent stores under "id".
        inspirationId = getIntent().getStringExtra("id");
        // Must run after inspirationId is assigned, because initParams copies the id into the
        // params map.
        initParams();
        presenter = new InspirationPresenter(this);
        findViewById(R.id.layout_toolbar_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        dateTv = findViewById(R.id.date_tv);
        tipsTv = findViewById(R.id.tips_tv);
        bottomTv = findViewById(R.id.tv_bottom);
        bowLayout = findViewById(R.id.ly_bow);
        picsRecycler = findViewById(R.id.pics_section);
        // Three spans, matching the division by 3 in itemHeight.
        picsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Spreads the spacing evenly across the grid columns
        picsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int position = parent.getChildLayoutPosition(view);
                if (layoutManager != null) {
                    int column = position % layoutManager.getSpanCount();
                    int top = 0;
                    // Only rows after the first get a top gap, so the grid starts flush with its
                    // top edge.
                    if (position >= layoutManager.getSpanCount()) {
                        top = spacing;
                    }
                    // Each column gives up the same total width, so all cells stay equal. With
                    // spacing 15 and 3 spans, spacingWidth is 15 * 2 / 3 = 10. Column 0 gets left
                    // 0 and right 10, the middle column gets 5 and 5, and the last column gets 10
                    // and 0. Each gap between neighbours is then 10 + 5 = 15.
                    float spacingWidth = spacing * 1f * (layoutManager.getSpanCount() - 1) / layoutManager.getSpanCount();
                    int left;
                    if (column == 0) {
                        left = 0;
                    } else if (column == layoutManager.getSpanCount() - 1) {
                        left = Math.round(spacingWidth);
                    } else {
                        left = Math.round(spacingWidth / 2);
                    }
                    int right;
                    if (column == 0) {
                        right = Math.round(spacingWidth);
                    } else if (column == layoutManager.getSpanCount() - 1) {
                        right = 0;
                    } else {
                        right = Math.round(spacingWidth / 2);
                    }
                    outRect.set(left, top, right, 0);
                }
            }
        });
    }

    /**
     * Binds to picsRecycler, which initData assigns, so initData must have run before initViews
     * calls this.
     */
    public final void initAdapter() {
        adapter = new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.item_gallery_recommond) {
            @Override
            public void convert(BaseViewHolder holder, MeituListEntity.MeituBean res) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Forces the row height computed in initData, whatever height the item layout
                // declares.
                layoutParams.height = itemHeight;
                holder.itemView.setLayoutParams(layoutParams);
                JiaSimpleDraweeView imageView = holder.getView(R.id.img);
                imageView.setImageUrl(res.getThumb());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, InspirationDetailActivity.class);
                        // The current list is written to the cache on every tap, under requestId.
                        // The index and requestId handed to the detail screen must match that
                        // write. dataChanged records that a cache file exists and must be removed
                        // later.
                        FileUtil.saveList(InspirationDetailActivity.this.getContext(), new GsonHelper().toJson(adapter.getData()), requestId);
                        dataChanged = true;
                        // indexOf finds the tapped bean's position in the same list that was just
                        // saved. If several beans are equal, it returns the first match.
                        Intent intent = MeituDetailActivity.createIntent(InspirationDetailActivity.this.getContext(), adapter.getData().indexOf(res), requestId, -1, null);
                        // Marks the detail screen as opened from an inspiration collection.
                        intent.putExtra("extra_is_inspiration", true);
                        startActivity(intent);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        };
        adapter.bindToRecyclerView(picsRecycler);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page that pageIndex currently points at.
                requestPictures();
            }
        }, picsRecycler);
    }

    public HashMap<String, Object> params = new HashMap<>();

    /**
     * The map is reused between calls, so id and page_size from initParams stay in it. Only
     * page_index is refreshed here, because pageIndex changes after each response.
     */
    public final HashMap getPageParams() {
        params.put("page_index", pageIndex);
        return params;
    }

    /**
     * Resets paging to the first page and fills the fixed keys, with 12 pictures per page.
     */
    public final void initParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        pageIndex = 0;
        params.put("id", inspirationId);
        params.put("page_index", pageIndex);
        params.put("page_size", 12);
    }

    /**
     * Resetting pageIndex makes the next picture response replace the list instead of appending to
     * it. requestDetail then refetches the header, and that in turn requests page 0.
     */
    public final void reload() {
        pageIndex = 0;
        requestDetail();
    }

    public final void requestDetail() {
        ((InspirationPresenter) presenter).getInspirationDetail(inspirationId, new RemoteCallbacks.ResultCallback<SaveAtlasResult, Error>() {
            @Override
            public void onRemoteResultSuccess(SaveAtlasResult result) {
                // If the call fails or the result is null, the header stays unchanged and no
                // pictures are requested.
                if (result.isSuccess()) {
                    inspirationPicture = result.getResult();
                    if (inspirationPicture != null) {
                        defaultStatus = inspirationPicture.getDefaultStatus();
                        dateTv.setText(inspirationPicture.getTitle());
                        tipsTv.setText(inspirationPicture.getDescription());
                        // Builds text meaning "N pictures in total, updated at <time>".
                        bottomTv.setText(String.format("共%d张图片，更新于%s", inspirationPicture.getImageCount(), inspirationPicture.getUpdateTimeStr()));
                        requestPictures();
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    public final void requestPictures() {
        ((InspirationPresenter) presenter).getInspirationPictures(getPageParams(), new RemoteCallbacks.ResultCallback<MeituListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(MeituListEntity result) {
                // Ends the loading state before the status is checked, so a non-success status
                // still stops the spinner.
                adapter.loadMoreComplete();
                if (result.getStatus().equals("success")) {
                    if (result.getRecords() != null) {
                        adapter.setEnableLoadMore(true);
                        // Page 0 clears the old items before adding the new ones. Later pages
                        // append, and an empty later page turns load-more off. An empty page 0
                        // leaves load-more on.
                        if (pageIndex == 0) {
                            adapter.getData().clear();
                            adapter.addData(result.getRecords());
                        } else {
                            adapter.addData(result.getRecords());
                            if (result.getRecords().size() == 0) {
                                adapter.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        // Null records are treated as the end of the data. On page 0 they also
                        // empty the grid.
                        if (pageIndex == 0) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.setEnableLoadMore(false);
                    }
                    // With items present, the bottom layout is shown and any empty-state footer is
                    // removed. With none, a footer linking to the picture list screen is added and
                    // the bottom layout is hidden.
                    if (adapter.getData().size() > 0) {
                        bowLayout.setVisibility(View.VISIBLE);
                        adapter.removeAllFooterView();
                    } else {
                        View footerView = getLayoutInflater().inflate(R.layout.layout_inspiration_detail_footer, picsRecycler, false);
                        TextView collect = footerView.findViewById(R.id.tv_go_collect);
                        collect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, InspirationDetailActivity.class);
                                startActivity(MeituListActivity.createIntent(InspirationDetailActivity.this));
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        adapter.addFooterView(footerView);
                        bowLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
                // This runs on every success callback, even when the status is not "success". A
                // failure leaves pageIndex unchanged, so the next load-more asks for the same page
                // again.
                pageIndex++;
            }

            @Override
            public void onRemoteResultFail(Error error) {
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.img_more) {
            // The more popup opens only after the header has loaded, since the dialog is built
            // from inspirationPicture.
            if (inspirationPicture != null) {
                MorePopupDialog.newInstance(this, inspirationPicture).show(getSupportFragmentManager(), "edit_picture");
            }
        } else if (id == R.id.layout_toolbar_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof CollectChangedEvent) {
            // The cache file is cleared before reloading, because the list it holds is about to be
            // replaced. Load-more is turned off so it cannot fire while the reload runs.
            if (dataChanged) {
                dataChanged = false;
                FileUtil.clearCache(getContext(), requestId);
            }
            adapter.setEnableLoadMore(false);
            reload();
        }
    }

    public final void requestDelete(String inspirationId) {
        ((InspirationPresenter) presenter).deleteInspiration(inspirationId, new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                // Posts CollectChangedEvent and closes the screen only when the server reports
                // success. A failed call does nothing.
                if (result.isSuccess()) {
                    EventBus.getInstance().post(new CollectChangedEvent());
                    finish();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    public final void showDeleteDialog() {
        DialogHelper.showDialogWithTwoButtons(
                getContext(),
                "确认删除该灵感集？",
                "删除后，灵感集内收藏的美图将一并删除",
                "确定",
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, InspirationDetailActivity.class);
                        // The dialog is dismissed before the delete request is sent.
                        DialogHelper.getCurrentDialog().dismiss();
                        requestDelete(inspirationId);
                        MethodInfo.onClickEventEnd();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, InspirationDetailActivity.class);
                        DialogHelper.getCurrentDialog().dismiss();
                        MethodInfo.onClickEventEnd();
                    }
                },
                false);
        // The colours are applied after showDialogWithTwoButtons, because DialogHelper.getCurrentDialog()
        // returns the dialog that call created.
        DialogHelper.getCurrentDialog().getConfirmButton().setTextColor(ColorUtils.getColor(this, R.color.color_fe2b2b));
        DialogHelper.getCurrentDialog().getCancelButton().setTextColor(ColorUtils.getColor(this, R.color.color_333333));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the cache file only if a tap created one.
        if (dataChanged) {
            FileUtil.clearCache(getContext(), requestId);
        }
    }

    @Override
    public String getObjectId() {
        return inspirationId;
    }

    @Override
    public void delete() {
        showDeleteDialog();
    }

    @Override
    public void edit() {
        // The edit screen receives the loaded header bean, and its OK result reloads this screen.
        startActivityForResult(InspirationPictureEditActivity.createIntentWithBean(this, inspirationPicture), REQUEST_2002);
    }

    @Override
    public void manage() {
        startActivityForResult(InspirationEditActivity.createIntent(this, inspirationId), REQUEST_2003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the two known request codes reloads. Any other result is passed to
        // the superclass only.
        if (resultCode == Activity.RESULT_OK) {
            if (REQUEST_2002 == requestCode) {
                reload();
            } else if (REQUEST_2003 == requestCode) {
                reload();
            }
        }
    }

    @Override
    public void onResume() {
        // Wraps super.onResume in start and end resume trace calls keyed by the class name.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public String getPageName() {
        return "page_linggan_detail";
    }

    @Override
    public InspirationPictureBean getPictureBean() {
        return inspirationPicture;
    }

    /**
     * Requires inspirationPicture to be loaded, since both branches read it. When items exist, the
     * first bean in the adapter is changed in place to carry the collection's page URL and
     * description. Otherwise a fresh bean gets those two values.
     */
    @Override
    public MeituListEntity.MeituBean getMeituBean() {
        if (adapter.getData().size() > 0) {
            MeituListEntity.MeituBean meituBean = (MeituListEntity.MeituBean) adapter.getData().get(0);
            meituBean.setPageUrl(inspirationPicture.getPageUrl());
            meituBean.setDescription(inspirationPicture.getDescription());
            return meituBean;
        }
        MeituListEntity.MeituBean meituBean = new MeituListEntity.MeituBean();
        meituBean.setDescription(inspirationPicture.getDescription());
        meituBean.setPageUrl(inspirationPicture.getPageUrl());
        return meituBean;
    }

    /**
     * Stores the id under the "id" key, which initData reads back.
     */
    public static Intent createIntent(Context context, String inspirationId) {
        Intent intent = new Intent(context, InspirationDetailActivity.class);
        intent.putExtra("id", inspirationId);
        return intent;
    }
}
