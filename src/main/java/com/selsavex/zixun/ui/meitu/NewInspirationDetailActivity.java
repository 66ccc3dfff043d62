/*
 * Shows one inspiration set: a collapsing header with the set's title, description, owner avatar
 * and follow buttons, above a three-column grid of its pictures loaded page by page. initData
 * resolves the set id, fills the shared request map and finds the views. initAdapter in initViews
 * needs picsRecyclerView, so initData must run first. loadInspirationDetail fills the header and
 * only then calls loadPictures, which reads and advances pageIndex. Tapping a picture writes the
 * loaded list to a file cache keyed by traceId before opening the detail screen, and that cache is
 * cleared on destroy or when collections change. Edit, delete and editor returns all end in a full
 * reload from page 0.
 */
package com.selsavex.zixun.ui.meitu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ActivityInjector;
import com.selsavex.zixun.InspirationPresenter;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.GsonHelper;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationDetailResult;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.MorePopupDialog;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.widget.recycler.LinGangLoadMoreView;
import com.selsavex.zixun.CollectChangedEvent;
import com.selsavex.zixun.InspirationActionListener;
import com.selsavex.zixun.RemoteCallbacks;
import com.quavavo.meitu.R;

import java.util.HashMap;
import java.util.UUID;

/**
 * Serves as the listener for its own click views, for the more-popup's edit, delete and editor
 * callbacks, and for both follow buttons, so all of these routes share the fields below.
 */
public class NewInspirationDetailActivity extends BaseActivity<InspirationPresenter> implements View.OnClickListener, InspirationActionListener, MorePopupDialog.MorePopupListener, AttentionBtn.AttentionChangeListener {
    /**
     * Comes from the "id" extra, but is replaced by the "id" field of the JSON in
     * "open_params_key" when that extra is non-empty. The detail request uses it, and so does the
     * "id" request parameter.
     */
    public String inspirationId;
    public com.chad.library.adapter.base.BaseQuickAdapter picAdapter;
    public InspirationPictureBean inspirationBean;
    public JiaSimpleDraweeView headImage, toolbarHeadImage, bgImage;
    public TextView nameView, titleView, infoView, toolbarTitleView;
    public AppBarLayout appBarLayout;
    /**
     * 1 while the app bar counts as expanded and 0 when collapsed. It is recomputed on every
     * offset change and passed straight to applyToolbarStyle.
     */
    public int appBarState = 0;
    public AttentionBtn attentionBtn, toolbarAttentionBtn;
    public RecyclerView picsRecyclerView;
    public LinGangLoadMoreView loadMoreView;
    /**
     * Holds id, page_index and page_size for the picture-list request. After initParams, only
     * page_index changes, and getParams rewrites it before each request.
     */
    public HashMap<String, Object> requestParams = new HashMap<>();
    /**
     * Zero-based page of the next picture request. A successful response increments it, and page 0
     * replaces the grid instead of appending to it.
     */
    public int pageIndex = 0;
    public int itemHeight;
    /**
     * Set once a grid tap has written the list cache, so onDestroy and collect-change events clear
     * a cache file only when one was written.
     */
    public boolean pictureListOpened;
    /**
     * Random key for the file cache shared with the picture detail screen, so each instance of
     * this activity reads and writes its own entry.
     */
    public String traceId = UUID.randomUUID().toString();
    public ImageView backImage;
    public int defaultStatus;
    /**
     * Makes the header background come from the first grid picture only once per activity, even
     * across later pages and refreshes.
     */
    public boolean coverLoaded;

    /**
     * Puts the current pageIndex into the shared map and returns that same map, so each request
     * carries the page number as it stands at call time.
     */
    public final HashMap getParams() {
        requestParams.put("page_index", pageIndex);
        return requestParams;
    }

    @Override
    public void delete() {
        showDeleteDialog();

    }

    @Override
    public void edit() {
        // Request code 2002 marks a return from the picture-info editor, and onActivityResult
        // refreshes on it.
        startActivityForResult(InspirationPictureEditActivity.createIntentWithBean(this, inspirationBean), 2002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both edit screens lead to the same full reload. Any result other than RESULT_OK, such as
        // backing out, leaves the page unchanged.
        if (resultCode == RESULT_OK) {
            if (2002 == requestCode) {// 跳转回到编辑灵感图信息页面，处理编辑完成后的数据展示
                refreshPictures();
            } else if (2003 == requestCode) {// 跳转至灵感集编辑页面，处理编辑完成后的数据展示
                refreshPictures();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click handler in this class is wrapped in this enter and end pair.
        MethodInfo.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.img_more:
                // The popup needs the loaded bean, so taps made before the detail request succeeds
                // are ignored.
                if (inspirationBean != null) {
                    MorePopupDialog.newInstance(this, inspirationBean).show(getSupportFragmentManager(), "edit_picture");
                }
                break;
            case R.id.layout_toolbar_back:
                finish();
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInjector.inject(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is removed only if a picture tap wrote it.
        if (pictureListOpened) {
            FileUtil.clearPictureCache(getContext(), traceId);
        }
    }

    @Override
    public void openEditor() {
        startActivityForResult(InspirationEditActivity.createIntent(this, inspirationId), 2003);
    }

    @Override
    public void onFollowChanged(int newState) {// 关注和取消关注联动
        // Both buttons are rebound so the header and toolbar copies show the same follow state,
        // whichever one was tapped. The owner id is read from inspirationBean, so this relies on
        // the detail having loaded.
        attentionBtn.bind("" + inspirationBean.getUserId(), newState);
        toolbarAttentionBtn.bind("" + inspirationBean.getUserId(), newState);
    }

    @Override
    public String getObjectId() {
        return inspirationId;
    }

    @Override
    public void onEvent(Object event) {
        // A collect change, which deleteInspiration also posts, makes the grid stale. The list
        // cache is dropped and paging is turned off until loadPictures turns it back on for page
        // 0. The detail and page 0 are then reloaded.
        if (event instanceof CollectChangedEvent) {
            if (pictureListOpened) {
                pictureListOpened = false;
                FileUtil.clearPictureCache(getContext(), traceId);
            }
            picAdapter.setEnableLoadMore(false);
            refreshPictures();
        }
    }

    @Override
    public void initViews() {
        initAdapter();
        loadInspirationDetail();
    }

    @Override
    public void initData() {
        // Three columns span the screen width minus 36dp. For example, a 1080px screen at density
        // 3 gives (1080 - 108) / 3 = 324px per cell.
        itemHeight = Math.round((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(36f)) / 3f);
        inspirationId = getIntent().getStringExtra("id");

        String openParams = getIntent().getStringExtra("open_params_key");
        if (!TextUtils.isEmpty(openParams)) {
            // When the JSON is present, its id takes priority over the plain extra.
            inspirationId = JSON.parseObject(openParams).getString("id");
        }
        // initParams stores inspirationId, so it must run after the id is resolved.
        initParams();
        presenter = new InspirationPresenter(this);
        findViewById(R.id.layout_toolbar_back).setOnClickListener(this);
        appBarLayout = findViewById(R.id.appbar_layout);
        infoView = findViewById(R.id.tv_info);
        nameView = findViewById(R.id.tv_name);
        backImage = findViewById(R.id.img_back);
        toolbarTitleView = findViewById(R.id.tv_toolbar_title);
        titleView = findViewById(R.id.tv_title);
        headImage = findViewById(R.id.img_head);
        toolbarHeadImage = findViewById(R.id.img_head_toolbar);
        bgImage = findViewById(R.id.img_bg);

        toolbarAttentionBtn = findViewById(R.id.attention_btn_toolbar);
        attentionBtn = findViewById(R.id.attention_btn);
        picsRecyclerView = findViewById(R.id.pics_section);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Uses three spans, matching the divide by 3 in itemHeight.
        picsRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        initListeners();
    }

    /**
     * Style 0 (collapsed) switches to the dark back icon and moves the title, avatar and follow
     * button into the toolbar. Style 1 (expanded) puts them back in the header. In both styles,
     * when the logged-in user owns the set, both follow buttons are hidden. Before the detail
     * loads, that owner check is skipped. Any other value does nothing.
     */
    public final void applyToolbarStyle(int style) {
        switch (style) {
            case 0:// collapsed
                backImage.setImageResource(R.drawable.icon_back_black);
                toolbarTitleView.setVisibility(View.VISIBLE);
                headImage.setVisibility(View.GONE);
                toolbarHeadImage.setVisibility(View.VISIBLE);
                toolbarAttentionBtn.setVisibility(View.VISIBLE);
                attentionBtn.setVisibility(View.GONE);

                // 如果是自己，则隐藏关注按钮
                if (inspirationBean != null) {
                    // Both ids are joined with "" so that values of different types compare as
                    // text.
                    if (("" + AppPrefs.getUserId()).equals("" + inspirationBean.getUserId())) {
                        toolbarAttentionBtn.setVisibility(View.GONE);
                        attentionBtn.setVisibility(View.GONE);
                    }
                }

                toolbarTitleView.setTextColor(Color.parseColor("#000028"));
                break;
            case 1:// expanded
                backImage.setImageResource(R.drawable.icon_back_while);
                titleView.setVisibility(View.VISIBLE);
                infoView.setVisibility(View.VISIBLE);
                toolbarAttentionBtn.setVisibility(View.GONE);
                attentionBtn.setVisibility(View.VISIBLE);

                // 如果是自己，则隐藏关注按钮
                if (inspirationBean != null) {
                    if (("" + AppPrefs.getUserId()).equals("" + inspirationBean.getUserId())) {
                        toolbarAttentionBtn.setVisibility(View.GONE);
                        attentionBtn.setVisibility(View.GONE);
                    }
                }
                toolbarTitleView.setVisibility(View.GONE);
                headImage.setVisibility(View.VISIBLE);
                toolbarHeadImage.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**
     * On a successful response, it posts CollectChangedEvent so subscribers reload, then closes. A
     * failed request or an unsuccessful response leaves the screen open and shows nothing.
     */
    public final void deleteInspiration(String inspirationId) {
        presenter.delete(inspirationId, new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {

                if (baseEntity.isSuccess()) {
                    AppEventBus.getDefault().post(new CollectChangedEvent());
                    finish();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    public final void initAdapter() {

        // Each cell is forced to itemHeight before its thumbnail is set.
        picAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.item_gallery_recommond) {

            @Override
            public void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {
                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                params.height = itemHeight;
                helper.itemView.setLayoutParams(params);
                JiaSimpleDraweeView picView = helper.getView(R.id.img);
                picView.setImageUrl(item.getThumb());

                picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, NewInspirationDetailActivity.class);
                        // The current list is written to a file cache keyed by traceId on every
                        // tap, so it matches the grid as loaded so far, and the detail screen reads
                        // it by that key and the tapped index.
                        FileUtil.saveCache(getContext(), new GsonHelper().toJson(picAdapter.getData()), traceId);
                        pictureListOpened = true;
                        // The tapped item's position in the loaded data is the starting index, and
                        // the detail screen reads the list from the cache under traceId.
                        Intent intent = MeituDetailActivity.createIntent(getContext(), picAdapter.getData().indexOf(item), traceId, -1, null);
                        intent.putExtra("extra_is_inspiration", true);
                        startActivity(intent);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        };

        // The adapter is bound to the grid before the load-more listener is attached with the same
        // RecyclerView. Scrolling to the end then calls loadPictures for the current pageIndex.
        picAdapter.bindToRecyclerView(picsRecyclerView);

        loadMoreView = new LinGangLoadMoreView();
        picAdapter.getLoadMoreViewPosition();
        picAdapter.setLoadMoreView(loadMoreView);
        picAdapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.e("ww", "onLoadMoreRequested");
                loadPictures();
            }
        },picsRecyclerView);
    }

    public final void initListeners() {
        attentionBtn.setAttentionChangeListener(this);
        toolbarAttentionBtn.setAttentionChangeListener(this);
        // The offset is 0 when fully expanded and grows more negative as the bar collapses. Past a
        // third of the bar's height counts as collapsed: with a height of 600, an offset of -250
        // gives 250 > 200, so state 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                // 1: 展开，0: 折叠或已滚过三分之一高度
                if (offset == 0) {
                    appBarState = 1;
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    appBarState = 0;
                } else if (Math.abs(offset) > layout.getHeight() / 3) {
                    appBarState = 0;
                } else {
                    appBarState = 1;
                }

                applyToolbarStyle(appBarState);
            }
        });
    }

    /**
     * Recreates the map if it is null and restarts at page 0 with a fixed page size of 12.
     */
    public final void initParams() {
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        pageIndex = 0;
        requestParams.put("id", inspirationId);
        requestParams.put("page_index", pageIndex);
        requestParams.put("page_size", 12);
    }

    /**
     * Reloads the detail rather than only the grid. Its success path calls loadPictures, so the
     * header refreshes and page 0 replaces the pictures.
     */
    public final void refreshPictures() {
        pageIndex = 0;
        loadInspirationDetail();
    }

    /**
     * On success with a non-null result, fills the header and toolbar copies and binds the follow
     * buttons with 1 when followed and 0 otherwise. Only then does it start loading pictures. A
     * failed request or a null result keeps the old content and loads no pictures.
     */
    public final void loadInspirationDetail() {
        presenter.getInspirationDetail(inspirationId, new RemoteCallbacks.ResultCallback<InspirationDetailResult, Error>() {
            @Override
            public void onRemoteResultSuccess(InspirationDetailResult inspirationDetailResult) {
                if (inspirationDetailResult.isSuccess()) {
                    inspirationBean = inspirationDetailResult.getResult();
                    if (inspirationBean == null) {
                        return;
                    }
                    defaultStatus =inspirationBean.getDefaultStatus();
                    titleView.setText(inspirationBean.getTitle());
                    toolbarTitleView.setText(inspirationBean.getTitle());
                    infoView.setText(inspirationBean.getDescription());
                    headImage.setImageUrl(inspirationBean.getPhotoUrl());
                    toolbarHeadImage.setImageUrl(inspirationBean.getPhotoUrl());
                    nameView.setText(inspirationBean.getUserName());

                    attentionBtn.bind("" + inspirationBean.getUserId(), inspirationBean.getHasAttention() ? 1 : 0);
                    toolbarAttentionBtn.bind("" + inspirationBean.getUserId(), inspirationBean.getHasAttention() ? 1 : 0);
                    headImage.setOnClickListener(new UserClickListener("" + inspirationBean.getUserId()));
                    toolbarHeadImage.setOnClickListener(new UserClickListener("" + inspirationBean.getUserId()));
                    loadPictures();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    public final void loadPictures() {
        presenter.getPictureList(getParams(), new RemoteCallbacks.ResultCallback<MeituListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(MeituListEntity meituListEntity) {
                // Load-more is completed first, so the footer leaves its loading state whatever
                // the response holds.
                picAdapter.loadMoreComplete();
                // Loading page 0 turns load-more back on, which undoes the
                // setEnableLoadMore(false) in onEvent.
                if (pageIndex == 0) {
                    picAdapter.setEnableLoadMore(true);
                }
                if (meituListEntity.getStatus().equals("success")) {
                    if (meituListEntity.getRecords() != null) {
                        if (pageIndex == 0) {
                            picAdapter.setNewData(meituListEntity.getRecords());
                        } else {
                            picAdapter.addData(meituListEntity.getRecords());
                            // A later page with no records ends paging. An empty first page
                            // instead falls through to the empty footer below.
                            if (meituListEntity.getRecords().size() == 0) {
                                picAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // Null records end paging; on the first page they also empty the grid.
                        if (pageIndex == 0) {
                            picAdapter.getData().clear();
                            picAdapter.notifyDataSetChanged();
                        }
                        picAdapter.loadMoreEnd();
                    }

                    // Removes the empty-state footer from an earlier response before deciding
                    // whether it is needed again.
                    picAdapter.removeAllFooterView();
                    if (picAdapter.getData().size() > 0) {
                        // The picture count and update time are shown only while a load-more view
                        // exists. The first item also supplies the header cover, once.
                        if (picAdapter.getLoadMoreViewCount() > 0) {
                            loadMoreView.setCountNTime(true, picAdapter.getData().size() + "", "" + inspirationBean.getUpdateTimeStr());
                            if (!coverLoaded) {
                                MeituListEntity.MeituBean bean = (MeituListEntity.MeituBean) picAdapter.getData().get(0);
                                coverLoaded = true;
                                bgImage.loadImage(bean.getImgUrl(), DensityUtils.getScreenWidth(), DensityUtils.dpToPx(245f), DensityUtils.dpToPx(3f));
                            }

                        }
                    } else {
                        // With no pictures, a footer links to the picture list instead.
                        View emptyFooterView = getLayoutInflater().inflate(R.layout.layout_inspiration_detail_footer, picsRecyclerView, false);
                        TextView goToPictureList = emptyFooterView.findViewById(R.id.tv_go_collect);
                        goToPictureList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MethodInfo.onClickEventEnter(view, NewInspirationDetailActivity.class);
                                startActivity(MeituListActivity.createIntent(NewInspirationDetailActivity.this));
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        picAdapter.addFooterView(emptyFooterView);
                        picAdapter.notifyDataSetChanged();
                    }
                }
                // Advances on every successful callback, even when the status is not "success".
                // After the first page, for example, the next load-more asks for page_index 1.
                pageIndex++;
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    public final void showDeleteDialog() {
        // Confirming dismisses the dialog and deletes the set by inspirationId, while cancelling
        // only dismisses it.
        DialogHelper.showDialog(getContext(), "确认删除该灵感集？", "删除后，灵感集内收藏的美图将一并删除", "确定", "取消", v -> {
            MethodInfo.onClickEventEnter(v, NewInspirationDetailActivity.class);
            DialogHelper.getInstance().dismiss();
            deleteInspiration(inspirationId);
            MethodInfo.onClickEventEnd();
        }, v -> {
            MethodInfo.onClickEventEnter(v, NewInspirationDetailActivity.class);
            DialogHelper.getInstance().dismiss();
            MethodInfo.onClickEventEnd();
        }, false);

        // Colours are set through the helper's shared instance, so this must come after showDialog
        // creates the dialog.
        DialogHelper.getInstance().getPositiveButton().setTextColor(ColorUtils.getColor(this, R.color.color_fe2b2b));
        DialogHelper.getInstance().getNegativeButton().setTextColor(ColorUtils.getColor(this, R.color.color_333333));
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Instrumented
    public class UserClickListener implements View.OnClickListener {

        public UserClickListener(String uid) {
        }

        @Override
        public void onClick(View view) {
            MethodInfo.onClickEventEnter(view, NewInspirationDetailActivity.class);
            MethodInfo.onClickEventEnd();
        }
    }

    @Override
    public String getPageName() {
        // Fixed page name returned to BaseActivity.
        return "page_linggan_detail_other";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspiration_detail;
    }

}
