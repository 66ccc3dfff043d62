/*
 * Shows picture sets as one continuous RecyclerView of pictures. Each set is fetched by its
 * position in meituBeanList through presenter.loadDetail, its pictures are stamped with that
 * position, and a native end page is added after them. A scroll listener appends the next set near
 * the end and prepends the previous set near the top, and it asks for a further list page once the
 * known sets run out. The idle scroll state moves currentIndex and drives the title, the page
 * text, page tracking and the share and favorites controls. When an id arrives through "extra_id"
 * or "open_params_key", a single set is shown, paging stays off, and sharing and snapshots read
 * the stored detailInfo instead of a list entry.
 */
package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView;
import com.selsavex.zixun.ImageInfo;
import com.selsavex.zixun.ImageLoadListener;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.MeituDetailPresenter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ShareData;
import com.selsavex.zixun.ShareDialog;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.MeituDetailInfo;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.meitu.base.BaseMTDetailActivity;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.quavavo.meitu.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads currentIndex, meituBeanList, presenter, tracker, the recycler, the bar views and
 * findCenterPosition from what it inherits; this class decides what is loaded and how the centered
 * picture updates that state.
 */
public class MultiPicDetailActivity extends BaseMTDetailActivity {
    @BindView(R.id.text_title)
    public TextView mTitle;
    @BindView(R.id.text_view1)
    public TextView mLabel;
    @BindView(R.id.text_view2)
    public TextView mPageIndexTv;
    @BindView(R.id.text_description)
    public TextView mDescription;
    @BindView(R.id.icon_share)
    public ImageView mShareIcon;

    /**
     * Filled only when entityId is set, because loadDetailInfo stores the response here only then;
     * share, buildShareData and startSnapshot read it in that mode.
     */
    public MeituDetailInfo detailInfo;
    /**
     * A non-empty value means single-set mode: initViews turns paging off, and share, snapshot and
     * tracking ids use this value.
     */
    public String entityId;
    public String designerName;
    /**
     * True while the centered row is the native end page; toggleBars then opens a web page instead
     * of toggling the bars.
     */
    public boolean isNativeItemShown;

    /**
     * Stays true until the first set arrives, so hiding the loading view, the first collect-status
     * request and the first backward load happen once.
     */
    public boolean isLoading = true;
    /**
     * Backing list handed to the adapter; sets are added through the adapter, at the end or at
     * position 0.
     */
    public List<MeituDetailInfo.MeituPicBean> picBeans;
    public BaseQuickAdapter<MeituDetailInfo.MeituPicBean, BaseViewHolder> adapter;
    /**
     * Cleared in single-set mode and when the list reports no further records; both scroll
     * preloads are skipped while it is false.
     */
    public boolean canLoadMore = true;
    /**
     * Set before a forward load starts, so only one forward load runs at a time.
     */
    public boolean isLoadingMore = false;
    /**
     * Set just before loadPreviousImages is called from the scroll listener.
     */
    public boolean isLoadingPrev = false;

    /**
     * Position in meituBeanList of the set to load once the next list page arrives; listCallback
     * loads it only if the new page reaches that far.
     */
    public int loadedCount = 0;

    /**
     * Builds the list-mode intent with the start position, options file name, list page index,
     * label filters and label ids; no "extra_id" is set, so the activity pages through the list.
     */
    public static Intent buildIntent(Context context, int position, String optionsFileName
            , int pageIndex, ArrayList<LabelBean> labels, String labelIds) {
        Intent intent = new Intent(context, MultiPicDetailActivity.class);
        intent.putExtra("extra_index", position);
        intent.putExtra("extra_file_name", optionsFileName);
        intent.putExtra("extra_page_index", pageIndex);
        intent.putParcelableArrayListExtra("extra_filter_list", labels);
        intent.putExtra("label_name", labelIds);
        return intent;
    }

    /**
     * Builds the single-set intent; the id becomes entityId in initViews, which turns paging off.
     */
    public static Intent buildIdIntent(Context context,String id) {
        Intent intent = new Intent(context, MultiPicDetailActivity.class);
        intent.putExtra("extra_id", id);
        return intent;
    }

    /**
     * Both snapshot entry points set the inherited isInspirationEdit flag first, so the flag tells
     * which one started the snapshot.
     */
    @Override
    public void onLoadFinished() {
        isInspirationEdit = false;
        startSnapshot();
    }

    @Override
    public void onInspirationEdit() {
        isInspirationEdit = true;
        startSnapshot();
    }

    @Override
    public String getShareChannelName(int position) {
        // In single-set mode every position shares entityId; otherwise the id of the list entry at
        // that position is used.
        return !TextUtils.isEmpty(entityId) ? entityId : meituBeanList.get(position).getId();
    }

    @Override
    public String getPageName() {
        return "page_zm_anli_detail";
    }

    @Override
    public String getObjectId() {
        return entityId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_pic_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The JSON "id" from "open_params_key" overrides "extra_id" when both are present, and a
        // non-empty result turns off scroll paging.
        entityId = getIntent().getStringExtra("extra_id");
        if(!TextUtils.isEmpty(getIntent().getStringExtra("open_params_key")))
        {
            JSONObject jsonObjectData = JSON.parseObject(getIntent().getStringExtra("open_params_key"));
            entityId = jsonObjectData.getString("id");
        }
        if (!TextUtils.isEmpty(entityId)) {
            canLoadMore = false;
        }

        // Starts with the set at the inherited currentIndex; its success callback then loads the
        // set before it when that position is inside meituBeanList.
        loadDetailInfo(currentIndex);
    }

    @Override
    public void initData() {
        super.initData();

        // Adapter rows are single pictures, not sets; each picture carries its set's position so
        // scroll code can map a row back to meituBeanList.
        picBeans = new ArrayList<>();
        adapter = new BaseQuickAdapter<MeituDetailInfo.MeituPicBean, BaseViewHolder>(R.layout.layout_pager_image_item, picBeans) {
            @Override
            public void convert(BaseViewHolder helper, MeituDetailInfo.MeituPicBean item) {
                // Rows with an empty URL load no image and get no tap listener.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    final JiaPhotoDraweeView photoView = helper.getView(R.id.cover_image);
                    photoView.loadImageWithListener(item.getUrl(), null, new ImageLoadListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            // The view takes the decoded image's own shape; for example 800x600
                            // gives an aspect ratio of 800 / 600 = 1.333. Zero sizes are skipped
                            // so there is no division by zero.
                            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                                float value = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                                photoView.setAspectRatio(value);
                            }
                        }
                    });
                    photoView.setOnPhotoTapListener(photoTapListener);
                }
            }
        };

        // Two independent preload triggers. A backward load guarded by isLoadingPrev, and a
        // forward load guarded by isLoadingMore. Each flag is cleared in the matching success
        // callback, and isLoadingMore also when loading the list page fails.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast requires the recycler to use a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();

                // load previous pages
                if (canLoadMore && firstVisibleItemPosition >= 0 && itemCount > 0 && !isLoadingPrev) {

                    // load previous
                    if (firstVisibleItemPosition == 2 && adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                        // The backward load fires only when the third row (position 2) is the
                        // first visible one. If that row belongs to set 5, set 4 is fetched and
                        // prepended; set 0 has nothing before it.
                        if (adapter.getItem	(firstVisibleItemPosition) != null) {
                            MeituDetailInfo.MeituPicBean item = adapter.getItem(firstVisibleItemPosition);
                            int index = item.getIndex();
                            if (index > 0) {
                                isLoadingPrev = true;
                                loadPreviousImages(index - 1);
                            }
                        }
                    }
                }


                if (canLoadMore && firstVisibleItemPosition >= 0 && itemCount > 0 && !isLoadingMore) {

                    // three page preload,  next
                    if (firstVisibleItemPosition + 3 >= itemCount) {
                        // Fires when the first visible row is within three rows of the end; with
                        // 12 rows, first visible positions 9 and up trigger it.
                        isLoadingMore = true;
                        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                            if (adapter.getItem(firstVisibleItemPosition) != null) {
                                MeituDetailInfo.MeituPicBean item = adapter.getItem(firstVisibleItemPosition);
                                // The next set follows the set of the first visible row. With that
                                // row in set 7 and 8 list entries, index 8 is not below 8, so
                                // loadedCount becomes 8 and a new list page is requested.
                                int index = item.getIndex() + 1;
                                if (index < meituBeanList.size()) {
                                    loadDetailInfo(index);
                                } else {
                                    loadedCount = index;
                                    loadMoreList();
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // This call uses the currentIndex from before the change; the idle branch for a
                // real picture calls it again after currentIndex moves.
                updateTitleLabel();
                // The centered row, not the first visible one, decides which set and picture count
                // as current.
                int position = findCenterPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (position >= 0) {
                        if (adapter.getItem(position) != null && adapter.getItem(position) instanceof MeituDetailInfo.MeituPicBean) {
                            MeituDetailInfo.MeituPicBean item = adapter.getItem(position);
                            // Tracking fires only when the centered picture belongs to a different
                            // set: a page start with the new set's id, then a page end with the
                            // old set's id. One ObjectInfo is reused, and its "action_object_id"
                            // is overwritten between the two calls.
                            if (item.getIndex() != currentIndex && item.getIndex() < meituBeanList.size()) {

                                if(tracker != null)
                                {
                                    // Tracking errors are caught and printed so they cannot stop
                                    // the view updates below.
                                    try {
                                        ObjectInfo objectInfo = new ObjectInfo();
                                        objectInfo.put("action_object_id", meituBeanList.get(item.getIndex()).getId());
                                        tracker.onPageStart(getPageName(), null, objectInfo);

                                        objectInfo.put("action_object_id", meituBeanList.get(currentIndex).getId());
                                        tracker.onPageEnd(getPageName(), objectInfo);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // currentIndex moves whenever a row is centered at idle, whether or
                            // not the tracking condition above held.
                            currentIndex = item.getIndex();
                            // The native end page hides sharing, favorites and the bottom bar and
                            // clears the collected mark; a real picture restores them and shows
                            // its page text and alt text.
                            if (item.isNative()) {
                                isNativeItemShown = true;
                                if (mShareIcon != null) {
                                    mShareIcon.setVisibility(View.GONE);
                                }
                                if (mCollectedIv != null) {
                                    mCollectedIv.setSelected(false);
                                }

                                if (icon_favorites != null) {
                                    icon_favorites.setVisibility(View.GONE);
                                }
                                if (mBottomContainer != null) {
                                    mBottomContainer.setVisibility(View.GONE);
                                }
                            } else {
                                updateTitleLabel();
                                isNativeItemShown = false;
                                if (mShareIcon != null) {
                                    mShareIcon.setVisibility(View.VISIBLE);
                                }
                                if (mCollectedIv != null) {
                                    mCollectedIv.setSelected(false);
                                }

                                if (icon_favorites != null) {
                                    icon_favorites.setVisibility(View.VISIBLE);
                                }
                                if (mBottomContainer != null) {
                                    mBottomContainer.setVisibility(View.VISIBLE);
                                }
                                if (mPageIndexTv != null) {
                                    mPageIndexTv.setText(Html.fromHtml(item.getIndexFormat()));
                                }
                                if (mDescription != null) {
                                    mDescription.setText(item.getAlt());
                                }
                            }

                        }
                    }
                    // Collect status is refreshed on every idle state, even when the centered
                    // picture did not change.
                    loadCollectStatus();
                } else // not idle: keep the page index text in sync
                {
                    // While dragging or settling, only the page text follows the centered row, so
                    // the count moves before the set and title settle.
                    if (position >= 0) {
                        MeituDetailInfo.MeituPicBean item = adapter.getItem(position);
                        if (item != null && mPageIndexTv != null && !TextUtils.isEmpty(item.getIndexFormat())) {
                            mPageIndexTv.setText(Html.fromHtml(item.getIndexFormat()));
                        }
                    }

                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Both branches report the id of the centered picture; in single-set mode it goes through
     * getMeituId as a string. entity_type is 2 in both.
     */
    @Override
    public HashMap buildTrackParams() {
        HashMap data = new HashMap();
        if (!TextUtils.isEmpty(entityId)) {
            data.put("entity_id", getMeituId());
        } else {
            if (findCenterPosition() >= 0) {
                if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                    if (adapter.getItem(findCenterPosition()) != null) {
                        data.put("entity_id", adapter.getItem(findCenterPosition()).getId());
                    }
                }
            }
        }
        data.put("entity_type", 2);
        return data;
    }

    @Override
    public void setMeituBeans(List<MeituListEntity.MeituBean> meituBeans) {
        // Null or empty pages are ignored; other pages are appended, so meituBeanList keeps its
        // order across pages.
        if (meituBeans == null || meituBeans.isEmpty()) {
            return;
        }

        meituBeanList.addAll(meituBeans);
    }

    @Override
    public void share() {
        // In single-set mode the dialog is created only while shareDialogHelper is null and is
        // reused after that; the buildShareData check also fills shareData from detailInfo. List
        // mode uses the base share.
        if (!TextUtils.isEmpty(entityId)) {
            if (detailInfo != null && detailInfo.getImgList().get(currentIndex) != null) {
                if (shareDialogHelper == null && buildShareData() != null) {
                    shareDialogHelper = ShareDialog.newInstance(this);
                }
                shareDialogHelper.show(getSupportFragmentManager(), "share");
            }
        } else {
            super.share();
        }
    }

    @Override
    public void openH5Page() {
        // Records the coupon event under this page name after the base class opens the page.
        super.openH5Page();
        tracker.trackEvent("taotu_detail_coupon", getPageName(), null);
    }

    @Override
    public String getObjectId2() {

        // Resolves to entityId, else the id of the list entry whose set holds the centered
        // picture, else an empty string when no row is centered or that set lies outside the list.
        if (!TextUtils.isEmpty(entityId)) {
            return entityId;
        }
        int position = findCenterPosition();
        if (position >= 0) {
            if (adapter != null && adapter.getItem(position) != null) {
                MeituDetailInfo.MeituPicBean item = adapter.getItem(position);
                if (item.getIndex() < meituBeanList.size()) {
                    return meituBeanList.get(item.getIndex()).getId();
                }
            }
        }
        return "";
    }

    @Override
    public String getMeituId() {
        // Returns the id of the centered picture itself, not of its set, or an empty string when
        // no row is centered.
        int position = findCenterPosition();
        if (position >= 0) {
            return String.valueOf(adapter.getItem(position).getId());
        }
        return "";
    }

    @Override
    public ShareData buildShareData() {
        // Single-set mode fills the shared shareData from detailInfo, with its title, description,
        // thumbnail, and its page URL as the target.
        if (!TextUtils.isEmpty(entityId)) {
            shareData = new ShareData();
            shareData.title = detailInfo.getTitle();
            shareData.description = detailInfo.getDescription();
            shareData.imageUrl = detailInfo.getThumb();
            shareData.target = detailInfo.getPageUrl();
            return shareData;
        } else {
            return super.buildShareData();
        }
    }

    @Override
    public void toggleBars() {
        // On the native end page a tap opens a fixed web page through LinkRouter instead of
        // showing or hiding the bars.
        if (isNativeItemShown) {
            getContext();
            LinkRouter.openUrl(this, "https://h5.example/page/zxtt/sheji/");

        } else {
            super.toggleBars();
        }
    }

    /**
     * Appends one set at the end of the adapter; the callback receives an index, which is stamped
     * on every picture of the set.
     */
    public final void loadDetailInfo(int index) {
        presenter.loadDetail(new MeituDetailPresenter.DetailCallback(index) {
            @Override
            public void onDetailSuccess(MeituDetailInfo detailInfo, int index) {
                // The forward guard is cleared before the picture list is checked, so a set with
                // no pictures still lets the next forward load run.
                isLoadingMore = false;
                hasCollected = detailInfo.isHasCollected();
                if (!TextUtils.isEmpty(entityId)) {
                    MultiPicDetailActivity.this.detailInfo = detailInfo;
                }

                designerName = detailInfo.getDesignerName();
                if (detailInfo.getImgList() != null) {
                    if (!detailInfo.getImgList().isEmpty()) {
                        List<MeituDetailInfo.MeituPicBean> newPicBeans = new ArrayList<>();
                        for (int i = 0; i < detailInfo.getImgList().size(); i++) {
                            MeituDetailInfo.MeituPicBean picBean = detailInfo.getImgList().get(i);
                            // The page text uses the picture's one-based place and the set's
                            // picture count; the third picture of a 10-picture set gets 3 and 10.
                            picBean.setIndexFormat(getString(R.string.meitu_index_format, (i + 1), detailInfo.getImgNum()));
                            picBean.setIndex(index);
                            newPicBeans.add(picBean);
                        }

                        // native end page appended after each picture set
                        MeituDetailInfo.MeituPicBean picBean = new MeituDetailInfo.MeituPicBean();
                        picBean.setNative(true);
                        picBean.setIndex(index);
                        // The end page uses the picture row layout with a local resource URL, so
                        // convert loads it like any picture; scroll code tells it apart by its
                        // native flag.
                        picBean.setUrl("res:///2131230917");

                        newPicBeans.add(picBean);
                        adapter.addData(newPicBeans);

                        // First-load setup: stop and hide the loading animation, request the
                        // collect status of the first row, and fill the description, collected
                        // mark and page text.
                        if (isLoading) {
                            mLoadingView.setVisibility(View.GONE);
                            if (mLoadingView.getController().getAnimatable() != null) {
                                mLoadingView.getController().getAnimatable().stop();
                            }
                            updateTitleLabel();
                            MeituDetailInfo.MeituPicBean item = adapter.getItem(0);
                            HashMap parameters = new HashMap();
                            parameters.put("entity_id", (item.getId()));
                            parameters.put("entity_type", 2);
                            ((MeituDetailPresenter) presenter).getCollectStatus(parameters, collectCallback);

                            if (!TextUtils.isEmpty(item.getAlt())) {
                                if (mDescription != null) {
                                    mDescription.setText(item.getAlt());
                                }
                            }
                            // Title and label come from detailInfo only when meituBeanList is
                            // empty; otherwise updateTitleLabel above has set them from the list
                            // entry.
                            if (meituBeanList.isEmpty()) {
                                if (!TextUtils.isEmpty(MultiPicDetailActivity.this.detailInfo.getTitle())) {
                                    if (mTitle != null) {
                                        mTitle.setText(MultiPicDetailActivity.this.detailInfo.getTitle());
                                    }
                                }
                                if (!TextUtils.isEmpty(MultiPicDetailActivity.this.detailInfo.getLabel_str())) {
                                    if (mLabel != null) {
                                        mLabel.setText(MultiPicDetailActivity.this.detailInfo.getLabel_str().replaceAll("\\|", " \\| "));
                                    }
                                }
                            }
                            if (mCollectedIv != null) {
                                hasCollected = detailInfo.isHasCollected();
                                mCollectedIv.setSelected(detailInfo.isHasCollected());
                            }
                            mPageIndexTv.setText(Html.fromHtml(item.getIndexFormat()));

                            // Cleared before the backward request, so this block does not run
                            // again for later sets.
                            isLoading = false;

                            // Only the first set starts a backward load here; later ones come from
                            // the scroll listener. Opening at position 3 loads set 3, then set 2
                            // is prepended.
                            int previousIndex = index - 1;
                            if (previousIndex >= 0 && previousIndex < meituBeanList.size()) {
                                loadPreviousImages(previousIndex);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Works like loadDetailInfo but inserts at position 0 and skips first-load setup and the
     * collect flag, so every row already shown moves down by the number of new rows.
     */
    public final void loadPreviousImages(final int index) {
        presenter.loadDetail(new MeituDetailPresenter.DetailCallback(index) {
            @Override
            public void onDetailSuccess(MeituDetailInfo detailInfo, final int index) {
                isLoadingPrev = false;
                designerName = detailInfo.getDesignerName();
                if (detailInfo.getImgList() != null) {
                    if (!detailInfo.getImgList().isEmpty()) {
                        List<MeituDetailInfo.MeituPicBean> newPicBeans = new ArrayList<>();
                        for (int i = 0; i < detailInfo.getImgList().size(); i++) {
                            MeituDetailInfo.MeituPicBean picBean = detailInfo.getImgList().get(i);
                            picBean.setIndexFormat(getString(R.string.meitu_index_format, (i + 1), detailInfo.getImgNum()));
                            picBean.setIndex(index);
                            newPicBeans.add(picBean);
                        }

                        MeituDetailInfo.MeituPicBean picBean = new MeituDetailInfo.MeituPicBean();
                        picBean.setNative(true);
                        picBean.setIndex(index);
                        picBean.setUrl("res:///2131230917");

                        newPicBeans.add(picBean);
                        adapter.addData(0, newPicBeans);

                    }
                }
            }
        });
    }

    /**
     * Requests the next list page; listCallback appends it and then loads the set saved in
     * loadedCount.
     */
    public final void loadMoreList() {
        ((MeituDetailPresenter) presenter).loadMeituList(listCallback);
    }

    /**
     * Shows the title and label of the list entry at currentIndex.
     */
    public final void updateTitleLabel() {

        List<MeituListEntity.MeituBean> list = meituBeanList;
        // An out-of-range currentIndex clears the title, label and description in list mode; in
        // single-set mode the texts set from detailInfo stay.
        if (list == null || currentIndex < 0 || currentIndex >= list.size()) {
            if (TextUtils.isEmpty(entityId)) {
                if (mTitle != null) {
                    mTitle.setText(null);
                }
                if (mLabel != null) {
                    mLabel.setText(null);
                }
                if (mDescription != null) {
                    mDescription.setText(null);
                }
            }
            return;
        }
        MeituListEntity.MeituBean itemBean = list.get(currentIndex);

        if (mTitle != null) {
            mTitle.setText(itemBean.getTitle());
        }
        // An empty label leaves the previous label in place; "a|b" is shown as "a | b".
        if (mLabel != null && !TextUtils.isEmpty(itemBean.getLabel_str())) {
            mLabel.setText(itemBean.getLabel_str().replaceAll("\\|", " \\| "));
        }
    }

    public final void startSnapshot() {
        String imgUrl;
        String labelString;
        String description;
        String webUrl;
        // Single-set mode takes the picture at currentIndex from detailInfo with its label
        // unchanged. List mode uses the entry's thumbnail, spaces out its label, and uses the
        // title when the description is empty.
        if (!TextUtils.isEmpty(entityId)) {
            imgUrl = detailInfo.getImgList().get(currentIndex).getUrl();
            labelString = !TextUtils.isEmpty(detailInfo.getLabel_str()) ? detailInfo.getLabel_str() : "";
            description = detailInfo.getDescription();
            webUrl = detailInfo.getPageUrl();
        } else {
            MeituListEntity.MeituBean meituBean = meituBeanList.get(currentIndex);
            imgUrl = meituBean.getThumb();
            labelString = !TextUtils.isEmpty(meituBean.getLabel_str()) ? meituBean.getLabel_str().replaceAll("\\|", " \\| ") : "";
            String desc = meituBean.getDescription();
            description = TextUtils.isEmpty(desc) ? meituBean.getTitle() : desc;
            webUrl = meituBean.getPageUrl();
        }
        SnapshotEntity shapeEntity = new SnapshotEntity();
        shapeEntity.setCode(webUrl);
        shapeEntity.setTitle(labelString);
        shapeEntity.setDescription(description);
        shapeEntity.setImgUrl(imgUrl);
        // The page URL goes in as the code and the label as the title; the result returns under
        // request code 258.
        Intent intent = SnapshotActivity.createIntent(this, shapeEntity, 1001);
        startActivityForResult(intent, 258);
        overridePendingTransition(R.anim.shape_alpha_action_in,R.anim.shape_alpha_action_in);
    }


    /**
     * Handles the list pages requested by loadMoreList.
     */
    public final RemoteCallbacks.SVPResultCallback<MeituListEntity, Error> listCallback = new RemoteCallbacks.SVPResultCallback<MeituListEntity, Error>() {
        @Override
        public void onRemoteResultSuccess(MeituListEntity meituListEntity) {
            if (meituListEntity.getRecords() != null && !meituListEntity.getRecords().isEmpty()) {
                // New records are appended, then the waiting set is fetched if the page reached
                // it. With loadedCount 20 and 20 entries before a 10-entry page, set 20 loads.
                meituBeanList.addAll(meituListEntity.getRecords());
                if (loadedCount < meituBeanList.size()) {
                    loadDetailInfo(loadedCount);
                }
                // Paging stops once the list holds at least the reported total; pageIndex moves
                // forward only on a non-empty page.
                if (meituListEntity.getTotalRecords() <= meituBeanList.size()) {
                    canLoadMore = false;
                }
                pageIndex++;
            } else {
                // no more records
                canLoadMore = false;
            }
        }

        @Override
        public void onRemoteResultFail(Error error) {
            // Clearing the forward guard lets a later scroll request the page again; pageIndex is
            // unchanged.
            isLoadingMore = false;
        }
    };
}
