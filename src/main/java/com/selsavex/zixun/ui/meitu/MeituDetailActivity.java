/*
 * Shows pictures one per page in a RecyclerView, with the title, label and description of the
 * picture on screen. The page-scroll listener reports each page change: it updates currentIndex,
 * sends two tracking events, rebinds the text and reloads the collect status. Its load-request
 * callback, loadMore, fetches the next page through the presenter, and loadCallback appends that
 * page and stops loading once the total is reached. A fling detector turns an upward swipe near
 * the bottom edge into toggleCollect. On the last picture of a hot list, a left swipe opens
 * MeituImageEndOutActivity instead.
 */
package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.ImageInfo;
import com.selsavex.zixun.ImageLoadListener;
import com.selsavex.zixun.MeituDetailPresenter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.meitu.base.BaseMTDetailActivity;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.selsavex.zixun.widget.popupwindow.Tips;
import com.selsavex.zixun.widget.recycler.OnPageScrollListener;
import com.quavavo.meitu.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeituDetailActivity extends BaseMTDetailActivity implements OnPageScrollListener.OnLoadRequestCallBack {

    /**
     * Same as createIntentWithLabel with a null label name.
     */
    public static Intent createIntent(Context context, int index,
                                      String filename, int pageIndex, ArrayList<LabelBean> filterBeans) {
        return createIntentWithLabel(context, index, filename, pageIndex, filterBeans, null);
    }

    /**
     * Only "is_hot" is read back in this file, and it is not set here, so the default of false
     * applies unless the caller adds it.
     */
    public static Intent createIntentWithLabel(Context context, int index,
                                               String filename, int pageIndex, ArrayList<LabelBean> filterBeans, String labelName) {
        Intent intent = new Intent(context, MeituDetailActivity.class);
        intent.putExtra("extra_index", index);
        intent.putExtra("extra_file_name", filename);
        intent.putExtra("extra_page_index", pageIndex);
        intent.putParcelableArrayListExtra("extra_filter_list", filterBeans);
        intent.putExtra("label_name", labelName);
        return intent;
    }

    @Override
    public String getPageName() {
        return "page_zm_picture";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meitu_detail;
    }

    /**
     * Read from the "is_hot" extra in initData. It gates the end-of-list left swipe in the fling
     * detector.
     */
    public boolean isHot;

    @Override
    public void initViews() {
        super.initViews();
        // Position 0 is where the list starts anyway, so a scroll is only needed past it.
        if (currentIndex > 0) {
            mRecyclerView.scrollToPosition(currentIndex);
        }
        // Binds the text for the starting picture, since no page-select event has fired yet.
        bindInfoViews();
        loadCollectStatus();
    }

    public BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> meituAdapter;

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.addOnScrollListener(pageScrollListener);
        isHot = getIntent().getBooleanExtra("is_hot", false);
        // meituBeanList is passed in as the adapter's data, and the index lookups elsewhere read
        // meituBeanList at currentIndex.
        meituAdapter = new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.layout_pager_image_item, meituBeanList) {
            @Override
            public void convert(BaseViewHolder holder, MeituListEntity.MeituBean item) {
                // An item with an empty URL gets no image load and no tap listener.
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    final JiaPhotoDraweeView photoView = holder.getView(R.id.cover_image);
                    photoView.loadImageWithListener(item.getImgUrl(), null, new ImageLoadListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            // The guard avoids dividing by a zero height. For example, 1080 x 1620
                            // gives a ratio of 0.667.
                            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                                float ratio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                                photoView.setAspectRatio(ratio);
                            }
                        }
                    });
                    photoView.setOnPhotoTapListener(photoTapListener);

                }
            }
        };
        // Assigns gestureDetector3 before the adapter is attached.
        initFlingDetector();
        mRecyclerView.setAdapter(meituAdapter);
        // Debug-only tip sequence: each tip shows 500 ms after posting. Each tip's callback
        // increments clickCount, and the share tip only appears once the count reaches 2.
        if (AppPrefs.isDebugMode()) {
            if (null != imgTop1) {
                imgTop1.postDelayed(new Runnable() {
                    private void showTipsThenRefresh() {
                        clickCount++;
                        showShareTips();
                    }

                    @Override
                    public void run() {
                        dismissTips();
                        Tips.showTips(MeituDetailActivity.this, "喜欢，记得点击收藏哦"
                                , imgTop1, () -> showTipsThenRefresh());
                        imgTop1.removeCallbacks(this);
                    }
                }, 500);
            }
            if (null != mLyCollect) {
                mLyCollect.postDelayed(new Runnable() {
                    private void showTipsThenRefresh() {
                        clickCount++;
                        showShareTips();
                    }

                    @Override
                    public void run() {
                        dismissTips();
                        Tips.showTips(MeituDetailActivity.this, "收藏的图片，点这里\n可快速查看哦！"
                                , mLyCollect, () -> showTipsThenRefresh());
                        mLyCollect.removeCallbacks(this);
                    }
                }, 500);
            }
        }
    }

    @Override
    public void setMeituBeans(List<MeituListEntity.MeituBean> meituBeans) {
        // A null or empty list is ignored and leaves the loading view visible.
        if (meituBeans != null && !meituBeans.isEmpty()) {
            meituAdapter.addData(meituBeans);
            mLoadingView.setVisibility(View.GONE);
            if (mLoadingView.getController().getAnimatable() != null)
                mLoadingView.getController().getAnimatable().stop();
        }
    }

    @BindView(R.id.img_top2)
    public View imgTop2;
    @BindView(R.id.tv_collect)
    public View tvCollect;
    @BindView(R.id.img_top1)
    public View imgTop1;

    public final void showShareTips() {
        // Below two tip callbacks, nothing is shown.
        if (clickCount < 2) {
            return;
        }
        dismissTips();
        Tips.showTips(this, "分享给家人，一起参\n谋一下吧！"
                , imgTop2, () -> {
                });
    }

    /**
     * Shared by both tip callbacks in initData.
     */
    public volatile int clickCount;

    public final OnPageScrollListener pageScrollListener = new OnPageScrollListener(this) {
        @Override
        public void onPageSelect(int selectInfo) {
            // A negative selection is ignored entirely.
            if (selectInfo >= 0) {
                // Tracking runs only on a real change. The new picture is sent with track, then
                // the same map is reused with the old picture's id for trackAction. Any exception,
                // such as an index out of range, is printed so the state update below still runs.
                if (currentIndex != selectInfo) {
                    try {
                        ObjectInfo map = new ObjectInfo();
                        map.put("action_object_id", meituBeanList.get(selectInfo).getId());
                        tracker.track(getPageName(), null, map);

                        map.put("action_object_id", meituBeanList.get(currentIndex).getId());
                        tracker.trackAction(getPageName(), map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                currentIndex = selectInfo;
                bindInfoViews();
                loadCollectStatus();
            }
        }
    };

    @Override
    public String getMeituId() {
        // Throws if currentIndex is outside meituBeanList.
        return meituBeanList.get(currentIndex).getId();
    }

    /**
     * One shared callback object serves every page request made by loadNextPage.
     */
    public final RemoteCallbacks.ResultCallback<MeituListEntity, Error> loadCallback = new RemoteCallbacks.ResultCallback<MeituListEntity, Error>() {
        @Override
        public void onRemoteResultSuccess(MeituListEntity result) {
            // The loading flag is cleared first, on every success, so a later request can start. A
            // failure clears it as well.
            pageScrollListener.setLoadingComplete();
            if (result.getRecords() == null || result.getRecords().isEmpty()) {
                // An empty page means the server has no more data, so no further load requests are
                // made.
                pageScrollListener.setLoadingEnable(false);
            } else {
                meituAdapter.addData(result.getRecords());
                // The size includes the pictures that were present before paging. For example, a
                // total of 45 with 30 shown plus 15 new gives 45 <= 45, and loading stops.
                if (result.getTotalRecords() <= meituAdapter.getData().size()) {
                    pageScrollListener.setLoadingEnable(false);
                }
                // pageIndex only advances when a page actually brought records.
                pageIndex++;
            }
        }

        @Override
        public void onRemoteResultFail(Error error) {
            // Loading stays enabled, so a later scroll can retry the same page.
            pageScrollListener.setLoadingComplete();
        }
    };

    /**
     * Assumes the presenter is a MeituDetailPresenter; any other type throws ClassCastException.
     */
    public final void loadNextPage() {
        ((MeituDetailPresenter) presenter).loadMeituList(this.loadCallback);
    }

    @BindView(R.id.text_title)
    public TextView mTitle;
    @BindView(R.id.text_view1)
    public TextView mLabel;
    @BindView(R.id.text_description)
    public TextView mDescription;

    public final void bindInfoViews() {
        // When the index is out of range or the list is null, all three views are cleared.
        if (meituBeanList != null && currentIndex >= 0 && currentIndex < meituBeanList.size()) {
            MeituListEntity.MeituBean meituBean = meituBeanList.get(currentIndex);
            if (mTitle != null)
                mTitle.setText(meituBean.getTitle());
            // An empty label leaves the previous label text in place.
            if (mLabel != null && !TextUtils.isEmpty(meituBean.getLabel_str())) {
                // Pads each "|" with spaces, so "a|b" becomes "a | b".
                mLabel.setText(meituBean.getLabel_str().replaceAll("\\|", " \\| "));
            }
            if (mDescription != null)
                mDescription.setText(meituBean.getDescription());
        } else {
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
    }

    private void initFlingDetector() {
        gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Gestures count only while the bottom container is visible and the title is not
                // hidden; otherwise they fall through to the default handler.
                if (mBottomContainer != null && mBottomContainer.getVisibility() == View.VISIBLE) {
                    if (!isTitleHidden) {
                        // Any fling with a vertical speed under 100 px/s is consumed with no
                        // action, even a fast horizontal one.
                        if (Math.abs(velocityY) < 100) {
                            return true;
                        }
                        if (e1 != null && e2 != null) {
                            // pageIndex -1 is also the value that makes loadMore skip loading.
                            // Together with the last item and the hot flag, it allows a left swipe
                            // of over 100 px with under 60 px of vertical drift to open the end
                            // screen.
                            if (pageIndex == -1 && meituAdapter.getData().size() - 1 == currentIndex && isHot) {
                                if (e1.getX() - e2.getX() > 100 && Math.abs(e1.getY() - e2.getY()) < 60) {
                                    startActivity(new Intent(MeituDetailActivity.this, MeituImageEndOutActivity.class));
                                    return true;
                                }
                            }
                            // upward swipe starting within 80dp above the bottom bound
                            if (e1.getY() >= screenHeight - DensityUtils.dp2px(80) && e1.getY() < screenHeight) {
                                // The finger must travel more than 100 px upward.
                                if (e1.getY() - e2.getY() > 100) {
                                    toggleCollect();
                                    return true;
                                }
                            }

                        }
                    }

                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

        });
    }

    public final void openSnapshot() {
        // Uses currentIndex without a bounds check.
        MeituListEntity.MeituBean meituBean = meituBeanList.get(currentIndex);
        SnapshotEntity snapshotEntity = new SnapshotEntity();
        snapshotEntity.setCode(meituBean.getPageUrl());                                 // h5页面地址
        // A null label becomes an empty title; otherwise it gets the same pipe padding as
        // bindInfoViews.
        snapshotEntity.setTitle(meituBean.getLabel_str() == null ? "" : meituBean.getLabel_str().replaceAll("\\|", " \\| "));   // 图片标签
        snapshotEntity.setDescription(meituBean.getDescription());                      // 图片描述
        snapshotEntity.setImgUrl(meituBean.getThumb());                           // 图片地址

        Intent intent = SnapshotActivity.createIntent(this, snapshotEntity, 1001);
        // Opened with request code 0x102; no result handling for it appears in this class.
        startActivityForResult(intent, 0x102);
        overridePendingTransition(R.anim.shape_alpha_action_in, R.anim.shape_alpha_action_in);
    }

    @Override
    public void openH5Page() {
        super.openH5Page();
        tracker.trackEvent("meitu_detail_coupon", getPageName(), null);
    }

    @Override
    public String getObjectId() {
        String caseId = "";
        // Returns "" when the list is null, the index is past the end, or the bean is null.
        if (meituBeanList != null && currentIndex < meituBeanList.size()) {
            MeituListEntity.MeituBean meituBean = meituBeanList.get(currentIndex);
            if (meituBean != null) {
                caseId = meituBean.getId();
            }
        }
        return caseId;
    }

    @Override
    public String getCaseId() {
        String caseId = "";
        // Same guards as getObjectId, but reads the case id instead.
        if (meituBeanList != null && currentIndex < meituBeanList.size()) {
            MeituListEntity.MeituBean meituBean = meituBeanList.get(currentIndex);
            if (meituBean != null) {
                caseId = meituBean.getCaseId();
            }
        }
        return caseId;
    }

    @Override
    public HashMap getExtraParams() {
        // Returns null when currentIndex is out of range.
        if (currentIndex >= 0 && currentIndex < meituBeanList.size()) {
            HashMap map = new HashMap();
            map.put("entity_id", meituBeanList.get(currentIndex).getId());
            map.put("entity_type", 2);
            return map;
        }
        return null;
    }

    @Override
    public void onInspirationDialogDismiss() {
        // The edit flag is set before openSnapshot so that the snapshot screen opens with the
        // right mode.
        isInspirationEdit = false;
        openSnapshot();
    }

    @Override
    public void onInspirationEdit() {
        // Same as onInspirationDialogDismiss, but with the flag set to true.
        isInspirationEdit = true;
        openSnapshot();
    }

    @Override
    public void loadMore() {
        // pageIndex -1 blocks all further page requests.
        if (pageIndex != -1) {
            loadNextPage();
        }
    }

}
