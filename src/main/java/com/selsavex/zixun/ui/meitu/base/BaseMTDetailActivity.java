/*
 * Full-screen picture detail screen that pages sideways through a list of pictures and lets the
 * user collect the current one into an inspiration, share it, or open designer info or a
 * configured web page. Window flags are set before the base onCreate runs. initViews reads the
 * intent extras, creates the presenter and may load the picture list from a JSON file. initData
 * builds the snapping pager, the inspiration popup and the gesture detector that later touch and
 * back handling rely on. Subclasses supply the pictures and the current picture id, and every
 * share action builds ShareData from the list entry at currentIndex and routes it through
 * shareByChannel to ShareLauncher.
 */
package com.selsavex.zixun.ui.meitu.base;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.CollectChangedEvent;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.GsonHelper;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.MeituDetailPresenter;
import com.selsavex.zixun.MeituDetailView;
import com.selsavex.zixun.PhotoTapListener;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ShareCallback;
import com.selsavex.zixun.ShareData;
import com.selsavex.zixun.ShareDialog;
import com.selsavex.zixun.ShareLauncher;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.selsavex.zixun.ActivityInjector;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.TypeRef;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CollectedStatusEntity;
import com.selsavex.zixun.model.meitu.FreePlaceEntity;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.PictureConfigEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.meitu.DesignerInfoActivity;
import com.selsavex.zixun.ui.meitu.InspirationPictureEditActivity;
import com.selsavex.zixun.widget.wgallery.inspiration.InspirationsPopupDialog;
import com.quavavo.meitu.R;
import com.selsavex.zixun.widget.popupwindow.Tips;
import com.segment.analytics.ObjectInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base for the picture detail screens. It answers presenter callbacks, share dialog actions and
 * inspiration popup clicks. Subclasses implement setMeituBeans and getMeituId.
 */
public abstract class BaseMTDetailActivity extends BaseActivity<MeituDetailPresenter> implements MeituDetailView, ShareDialog.ShareDialogListener, ShareCallback, InspirationsPopupDialog.OnClickInspirationItemListener {


    @BindView(R.id.icon_favorites)
    public View icon_favorites;
    @BindView(R.id.loading_view)
    public JiaSimpleDraweeView mLoadingView;
    @BindView(R.id.view)
    public View mStatusBarView;
    @BindView(R.id.title_container)
    public ViewGroup mTitleContainer;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.text_view4)
    public TextView mBottomBtn;
    @BindView(R.id.linear_layout)
    public ViewGroup mBottomContainer;
    @BindView(R.id.icon_share)
    public View mVShare;
    @BindView(R.id.icon_collect)
    public ImageView mCollectedIv;
    @BindView(R.id.layout_collect)
    public View mLyCollect;

    /**
     * Attached in initData so the horizontal list settles on exactly one picture per swipe.
     */
    public PagerSnapHelper snapHelper;
    /**
     * Position in meituBeanList of the picture being shown. The share, clone and copy actions all
     * read the list entry at this index.
     */
    public int currentIndex = 0;
    /**
     * Page number sent as page_index by getListParams. Seeded from the extra_page_index intent
     * extra and defaults to 0.
     */
    public int pageIndex = 0;

    public ShareDialog shareDialogHelper;
    /**
     * Local copy of the server's collected flag for the current picture. It decides whether
     * toggleCollect cancels the collection or opens the inspiration popup.
     */
    public boolean hasCollected;
    /**
     * File written by getCachedImagePath. It is reused as long as the file still exists on disk.
     */
    public String cachedImagePath;
    public ShareData shareData;
    public List<MeituListEntity.MeituBean> meituBeanList;
    public String fileName;
    public List<LabelBean> labelList;
    public InspirationsPopupDialog popupDialog;
    public String labelName;

    public ShareLauncher shareManager;
    /**
     * Read only in onActivityResult, where it chooses channel 1 or 4 for the edited-image share.
     */
    public boolean isInspirationEdit;

    /**
     * Created in initGestureDetector2 and fed every touch from dispatchTouchEvent.
     */
    public GestureDetector gestureDetector3;

    /**
     * Screen height minus the status bar height. The fling handler compares touch Y values against
     * it.
     */
    public int screenHeight;

    /**
     * True while toggleBars has slid the title and bottom bars off screen. While set, the swipe-up
     * gesture is disabled.
     */
    public boolean isTitleHidden = false;
    /**
     * Web address from the picture config. When it stays empty, openH5Page falls back to a fixed
     * default address.
     */
    public String h5Url;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the status bar flags are already on the window when the
        // base class builds the screen.
        setupWindowFlags();
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the detector for the swipe-up gesture that opens designer info. It reacts only while
     * the bottom bar is visible and the bars are not hidden.
     */
    private void initGestureDetector2() {
        gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mBottomContainer != null && mBottomContainer.getVisibility() == View.VISIBLE && !isTitleHidden) {
                    // A vertical fling slower than 100 px/s is ignored and passed on to the views.
                    if(Math.abs(velocityY) < 100.0F)
                        return false;
                    if (e1 != null && e2 != null) {
                        // Upward swipe starting within the bottom bar opens the designer info
                        if (e1.getY() >= screenHeight - DensityUtils.dp2px(80.0F) && e1.getY() < screenHeight) {
                            if (e1.getY() - e2.getY() > 100.0F) {
                                openDesignerInfo();
                                return true;
                            }
                        }
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the detector consumes the event, super is skipped, so the views underneath never
        // see that fling. gestureDetector3 is assigned in initData, and this relies on that having
        // run.
        return gestureDetector3.onTouchEvent(event) || super.dispatchTouchEvent(event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 257 is the one onInspirationCreate uses for the edit screen. On success
            // it confirms the collection and reloads the collected state from the server.
            if (requestCode == 257) {
                ToastUtils.show("收藏成功");
                loadCollectStatus();
            } else if (requestCode == 258) {
                if (null == data) return;
                String path = data.getStringExtra("path");
                try {
                    ShareData shareData = buildShareData().clone();
                    if (shareData != null) {
                        // substring(1) drops the first character of the returned path. The target
                        // and remote URL fields are then cleared so only the local file is shared.
                        shareData.localImagePath = path.substring(1);
                        shareData.target = null;
                        shareData.mediaUrl = null;
                        shareData.imageUrl = null;
                        // Channel 1 and channel 4 go through shareByChannel, which maps them to
                        // launcher platforms 0 and 2 (WeChat and QQ).
                        if (isInspirationEdit)
                            shareByChannel(shareData, 1);
                        else
                            shareByChannel(shareData, 4);
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // popupDialog is created in initData, so back handling assumes that has run.
        if (popupDialog.isShowing()) {
            popupDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Any exception from dismissing the popup during teardown is swallowed, so onDestroy
        // always reaches super.
        if (popupDialog != null) {
            try {
                popupDialog.dismiss();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    public final PhotoTapListener photoTapListener = new PhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            toggleBars();
        }
    };



    /**
     * Shared callback for loadCollectStatus. It only updates the flag and icon while mCollectedIv
     * is still bound.
     */
    public RemoteCallbacks.ResultCallback<CollectedStatusEntity, Error> collectCallback =
            new RemoteCallbacks.ResultCallback<CollectedStatusEntity, Error>() {
                @Override
                public void onRemoteResultFail(Error error) {
                    Log.e("error", "collectresult");
                }

                @Override
                public void onRemoteResultSuccess(CollectedStatusEntity entity) {
                    if(mCollectedIv != null) {
                        hasCollected = entity.isHasCollected();
                        mCollectedIv.setSelected(hasCollected);
                    }
                }
            };

    @Override
    public void onClickItemonInspiration(InspirationPictureBean inspiration) {
        // Request params start with the chosen inspiration_id. Any tracking params are merged
        // after it, so a tracking key with the same name overwrites it.
        HashMap params = new HashMap<>();
        params.put("inspiration_id", inspiration.getId());
        HashMap params2 = buildTrackParams();
        if (params2 != null && !params2.isEmpty()) {
            params.putAll(params2);
        }
        this.presenter.addToInspiration(params, new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity response) {
                BaseMTDetailActivity.this.popupDialog.dismiss();
                String msg = response.getMessage();
                // On success, the collected flag and icon are set directly and a
                // CollectChangedEvent tells other screens. The server message is replaced by a
                // success text. When the message is empty, a failure text is shown instead.
                if (response.isSuccess()) {
                    AppEventBus.getInstance().post(new CollectChangedEvent());
                    msg = "收藏成功";
                    hasCollected = true;
                    mCollectedIv.setSelected(true);
                }
                ToastUtils.show(TextUtils.isEmpty(msg) ? "收藏失败" : msg);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                BaseMTDetailActivity.this.popupDialog.dismiss();
                ToastUtils.show("收藏失败");
            }
        });
    }

    @Override
    public HashMap getListParams() {
        // Fixed page size of 10 with the current page index. label_list is added only when the
        // filter list from the intent is non-empty.
        HashMap params = new HashMap();
        params.put("page_size", 10);
        params.put("page_index", this.pageIndex);
        if (labelList != null && !labelList.isEmpty()) {
            params.put("label_list", this.labelList);
        }
        return params;
    }


    @Override
    public void initViews() {
        initShareManager();
        // Intent extras seed the paging position, the optional JSON file name, the label filters
        // and the label name passed to the edit screen.
        this.pageIndex = this.getIntent().getIntExtra("extra_page_index", 0);
        this.currentIndex = this.getIntent().getIntExtra("extra_index", 0);
        this.fileName = this.getIntent().getStringExtra("extra_file_name");
        this.labelList = this.getIntent().getParcelableArrayListExtra("extra_filter_list");
        this.labelName = this.getIntent().getStringExtra("label_name");
        // The presenter is created here, so every presenter call must come after initViews.
        this.presenter = new MeituDetailPresenter(this);

        //平台配置信息
        this.presenter.getPictureConfig(new RemoteCallbacks.ResultCallback<PictureConfigEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(PictureConfigEntity bean) {
                // Each config value replaces the default only when it is non-empty. An empty title
                // keeps the layout's button text, and an empty link leaves h5Url unset.
                if(!TextUtils.isEmpty(bean.getTitle()))
                    mBottomBtn.setText(bean.getTitle());
                if(!TextUtils.isEmpty(bean.getLink()))
                    h5Url = bean.getLink();
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });

        // A successful free-place result is ignored; only a failure is logged.
        this.presenter.getFreePlace(new RemoteCallbacks.ResultCallback<FreePlaceEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(FreePlaceEntity data) {

            }

            @Override
            public void onRemoteResultFail(Error error) {
                Log.e("error", "freeplace");
            }
        });

        // When a file name is given, the picture list is read from that local file as JSON and
        // handed to the subclass through setMeituBeans.
        if(!TextUtils.isEmpty(fileName)) {
            GsonHelper helper = new GsonHelper();
            String json = FileUtil.readFile(this, fileName);
            List<MeituListEntity.MeituBean> meituBeen = (List<MeituListEntity.MeituBean>) helper.fromJson(json, new TypeRef<List<MeituListEntity.MeituBean>>() {}.getType());
            setMeituBeans(meituBeen);
        }
    }

    public abstract void setMeituBeans(List<MeituListEntity.MeituBean> meituBeans);

    public abstract String getMeituId();

    @Override
    public void initData() {
        meituBeanList = new ArrayList<>();
        int sdk = Build.VERSION.SDK_INT;
        boolean dark = false;
        // The transparent status bar is requested from API 22 on, with dark status bar icons
        // turned off.
        if (sdk >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityInjector.setStatusBarTransparent(this, dark);
        }
        mLoadingView.setAssets("loading.gif");
        // On API 19 and later, the spacer view is made visible and sized to the status bar height,
        // so content starts below the status bar drawn over it.
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusBarView = findViewById(R.id.view);
            mStatusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
            layoutParams.height = DensityUtils.getStatusBarHeight(this);
            mStatusBarView.setLayoutParams(layoutParams);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        popupDialog = new InspirationsPopupDialog(this);
        popupDialog.setOnClickInspirationItemListener(this);
        // The status bar is subtracted so that screenHeight matches the area the fling handler
        // measures against.
        screenHeight = DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight(this);
        DensityUtils.getScreenWidth();
        initGestureDetector2();
    }


    @Override
    public void onInspirationDialogDismiss() {
    }

    /** 关闭正在显示的提示气泡 */
    public void dismissTips() {
        Tips.dismissTips();
    }

    @Override
    public void onInspirationCreate() {
        // Opens the edit screen with request code 257, so a RESULT_OK return is handled in
        // onActivityResult. The popup is dismissed after the activity starts.
        startActivityForResult(InspirationPictureEditActivity.createIntentWithPicId(
                this, getMeituId(), labelName), 257);
        popupDialog.dismiss();
    }

    @OnClick({R.id.click_container,
            R.id.icon_share,
            R.id.layout_collect,
            R.id.layout_more,
            R.id.icon_favorites,
            R.id.linear_layout1})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.click_container:
                finish();
                break;
            case R.id.layout_collect:
                // Collecting needs a logged-in user. Otherwise the login screen opens, and no
                // tracking event is sent.
                if (AppPrefs.isLoggedIn()) {
                    tracker.trackEvent("collect_linggan", getPageName(), new ObjectInfo().putObjectId(getObjectId()));
                    toggleCollect();
                } else {
                    goLogin();
                }
                break;
            case R.id.icon_share:
                // The tracked event name depends on the page. The collection page sends a
                // different name from the other pages, and the share dialog is opened in both
                // cases.
                if("page_my_collection_linggan".equals(getPageName())){
                    tracker.trackEvent("share_zm_picutre", getPageName(), new ObjectInfo().putObjectId(getObjectId()));
                }
                else
                    tracker.trackEvent("share_zm_anli", getPageName(), new ObjectInfo().putObjectId(getObjectId()));
                share();
                break;
            case R.id.linear_layout1:
                openH5Page();
                break;
            case R.id.layout_more:
                openDesignerInfo();
                break;
        }
    }

    public void openH5Page() {
        getContext();
        LinkRouter.open(this, TextUtils.isEmpty(h5Url) ? "https://h5.example/page/ysbj" : h5Url);
    }


    /**
     * A collected picture is uncollected directly. An uncollected one opens the inspiration popup,
     * and the actual collect happens in onClickItemonInspiration.
     */
    public void toggleCollect() {
        // hasCollected is cleared before the request and is restored if the request fails, so
        // the flag stays in step with the icon.
        if (hasCollected) {
            hasCollected = false;
            // The icon is tagged with the current picture id so a late reply only updates the icon
            // if the user is still on that picture. For example, if the user swipes from id A to
            // id B before the reply, getMeituId returns B, the tag is A, and the icon is left
            // alone.
            mCollectedIv.setTag(this.getMeituId());
            showProgress();
            this.presenter.cancelCollect(new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity data) {
                    BaseMTDetailActivity.this.dismissProgress();
                    if(data.isSuccess())
                        ToastUtils.showResource(R.string.uncollect_success);
                    if(mCollectedIv != null) {
                        String tag = mCollectedIv.getTag().toString();
                        if (TextUtils.equals(getMeituId(), tag)) {
                            mCollectedIv.setSelected(hasCollected);
                            AppEventBus.getInstance().post(new CollectChangedEvent());
                        }
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    BaseMTDetailActivity.this.dismissProgress();
                    hasCollected = true;
                    Log.e("error", "uncollect");
                }
            });
        } else {
            popupDialog.show();
        }
    }

    public void share() {
        // The share dialog is created only once, after buildShareData has succeeded, and is then
        // reused for later shares.
        if (meituBeanList.get(currentIndex) != null) {
            if (shareDialogHelper == null && buildShareData() != null)
                shareDialogHelper = ShareDialog.newInstance(this);
            if (shareDialogHelper != null)
                shareDialogHelper.show(getDialogFragmentManager(), "share");
        }
    }

    public String getObjectId2() {
        return getObjectId();
    }

    /**
     * The cached path is returned whenever the file still exists, regardless of the id passed.
     * Only the first call, or a call after the file is gone, saves the drawable.
     */
    public final String getCachedImagePath(int localImageId) {
        if (!TextUtils.isEmpty(cachedImagePath)
                && new File(cachedImagePath).exists()) {
            return cachedImagePath;
        }
        getContext();
        cachedImagePath = FileUtil.saveDrawableToFile(this, localImageId, 100);
        return cachedImagePath;
    }


    public void loadCollectStatus() {
        HashMap params = buildTrackParams();
        // The server is asked only when the tracking params carry an entity_id. Otherwise the icon
        // keeps its current state.
        if (params != null && params.containsKey("entity_id")) {
            this.presenter.getCollectStatus(params, collectCallback);
        }
    }

    public int findCenterPosition() {
        if (mRecyclerView != null) {
            // With zero fling velocity, the snap helper returns the position the pager would
            // settle on, meaning the picture nearest the snap point. It returns NO_POSITION when
            // the RecyclerView is not bound.
            return this.snapHelper.findTargetSnapPosition(mRecyclerView.getLayoutManager(), 0, 0);
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void shareToWeChat() {
        shareByChannel(buildShareData(), 1);
    }

    @Override
    public void shareToWeChatMoments() {
        try {
            // The share data is cloned so the fallback image, the app icon saved to a file, does
            // not change the shareData field.
            ShareData shareData = buildShareData().clone();
            if (TextUtils.isEmpty(shareData.imageUrl)) {
                shareData.imageUrl = getCachedImagePath(R.mipmap.ic_jia);
            }
            shareByChannel(shareData, 3);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds fresh share data from the entry at currentIndex and also stores it in the shareData
     * field. The description falls back to the title when empty, and the target is the picture's
     * page URL.
     */
    public ShareData buildShareData() {
        MeituListEntity.MeituBean bean = null;
        if (meituBeanList.get(currentIndex) != null) {
            bean = meituBeanList.get(currentIndex);
        }
        shareData = new ShareData();
        shareData.title = bean.getTitle();
        if(TextUtils.isEmpty(bean.getDescription()))
            shareData.description = bean.getTitle();
        else
            shareData.description = bean.getDescription();
        shareData.imageUrl = bean.getThumb();
        shareData.target = bean.getPageUrl();
        return shareData;
    }

    @Override
    public void copyShareText() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies only the picture's page URL to the clipboard.
        cmb.setText(buildShareData().target);
        Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }

    @Override
    public void shareToWeibo() {
        shareByChannel(buildShareData(), 2);
    }

    @Override
    public void shareToQzone() {
        try {
            // As with WeChat Moments, the data is cloned before the icon fallback image is filled
            // in, and then sent on channel 5.
            ShareData shareData = buildShareData().clone();
            if (TextUtils.isEmpty(shareData.imageUrl)) {
                shareData.imageUrl = getCachedImagePath(R.mipmap.ic_jia);
            }
            shareByChannel(shareData, 5);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareToQq() {
        shareByChannel(buildShareData(), 4);
    }

    @Override
    public void onShareSuccess(JiaShareResponse response) {

    }

    @Override
    public void onShareCancel(JiaShareResponse response) {

    }

    @Override
    public String getShareChannelName(int channel) {
        return null;
    }

    @Override
    public void onShareFailure(JiaShareResponse response) {

    }

    @Override
    public void initStatusBar() {

    }

    public final void initShareManager() {
        // The launcher is given the app icon resource. It is created first in initViews so every
        // share path can use it.
        shareManager = new ShareLauncher(this, R.mipmap.ic_launcher);
    }

    public final void setupWindowFlags() {
        // On API 21 and later, the layout extends under a fully transparent status bar. On API 19
        // and 20, the translucent status flag is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // Maps the share dialog's channel to the share launcher's platform code
    public void shareByChannel(ShareData shareData, int channel) {
        if (shareData == null) {
            return;
        }
        // Mapping: channel 1 goes to platform 0, 2 to 4, 3 to 1, 4 to 2, and 5 to 3. Any other
        // channel shares nothing.
        switch (channel) {
            case 1:
                shareManager.share(0, shareData, this);
                break;
            case 2:
                shareManager.share(4, shareData, this);
                break;
            case 4:
                shareManager.share(2, shareData, this);
                break;
            case 5:
                shareManager.share(3, shareData, this);
                break;
            case 3:
                shareManager.share(1, shareData, this);
                break;
        }
    }

    public void openDesignerInfo() {
        String id = getObjectId2();
        // With no object id, only a toast is shown. Otherwise designer info opens, sliding in from
        // the bottom.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("了解更多");
        } else {
            startActivity(DesignerInfoActivity.newIntent(this, id));
            overridePendingTransition(R.anim.anim_in_from_bottom, 0);
        }
    }

    public void toggleBars() {
        if (mBottomContainer == null || mTitleContainer == null)
            return;
        // Hiding slides the bottom bar down by its 80 dp and the title up by 44 dp plus the status
        // bar height. At density 3 that is 240 px down and 132 px plus the status bar up. Showing
        // animates both back to 0.
        if (!isTitleHidden) {
            mBottomContainer.animate().translationY(DensityUtils.dp2px(80.0F)).start();
            mTitleContainer.animate().translationY(-DensityUtils.dp2px(44.0F) - DensityUtils.getStatusBarHeight(this)).start();
            isTitleHidden = true;
        } else {
            mBottomContainer.animate().translationY(DensityUtils.dp2px(0.0F)).start();
            mTitleContainer.animate().translationY(DensityUtils.dp2px(0.0F)).start();
            isTitleHidden = false;
        }
    }
}
