/*
 * Shows the designer information for one case, loaded through DesignerPresenter using the case id
 * from the intent. The result fills the header, the designer card and a three-column grid of at
 * most nine pictures. A downward fling while the scroll view is at its top closes the screen, as
 * does tapping the top slide-down area. Tapping a grid picture saves the case's full picture list
 * once with FileUtil.saveList, keyed by this screen's random uuid, then opens MeituDetailActivity
 * at that position with the same uuid. onDestroy clears that saved list only if it was written.
 */
package com.selsavex.zixun.ui.meitu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.DesignerInfoView;
import com.selsavex.zixun.DesignerPresenter;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.GsonHelper;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.quavavo.meitu.R;

import java.util.UUID;

public class DesignerInfoActivity extends BaseActivity<DesignerPresenter> implements DesignerInfoView {

    @BindView(R.id.root_view)
    public ConstraintLayout rootView;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.jiaSimpleDraweeView)
    public JiaSimpleDraweeView headImg;
    @BindView(R.id.caseDescription)
    public TextView titleView;
    @BindView(R.id.designerPhoto)
    public JiaSimpleDraweeView avatorImg;
    @BindView(R.id.designerTitle)
    public TextView designerNameView;
    @BindView(R.id.design_concept)
    public TextView conceptView;
    @BindView(R.id.icon_golden)
    public ImageView goldenIcon;
    @BindView(R.id.pics_section)
    public RecyclerView picsSection;
    @BindView(R.id.loading_view)
    public JiaLoadingView loadingView;

    /**
     * Read from the CASE_ID extra that newIntent puts in.
     */
    public String caseId;
    /**
     * Set when the load succeeds; the grid click handler serializes its picture list.
     */
    public PictureCaseInfoEntity caseInfo;
    public GestureDetector gestureDetector2;

    /**
     * Random for each screen instance. It is the key for the saved picture list, is passed to
     * MeituDetailActivity, and is cleared in onDestroy.
     */
    public String uuid = UUID.randomUUID().toString();
    /**
     * Becomes true after the list is saved, so saving happens at most once and onDestroy clears
     * the cache only when something was saved.
     */
    public boolean shared;

    public static Intent newIntent(Context context, String caseId) {
        Intent intent = new Intent(context, DesignerInfoActivity.class);
        intent.putExtra("CASE_ID", caseId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_case_info_designer;
    }

    @Override
    public void initViews() {
        caseId = getIntent().getStringExtra("CASE_ID");
        // The presenter is created here, right before it is used, since the load starts
        // immediately.
        presenter = new DesignerPresenter(this);
        presenter.loadCaseInfo(caseId, new RemoteCallbacks.ResultCallback<PictureCaseInfoEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                // On failure only a toast is shown; the loading view stays visible.
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onRemoteResultSuccess(PictureCaseInfoEntity pictureCaseInfoEntity) {
                loadingView.setVisibility(View.GONE);
                caseInfo = pictureCaseInfoEntity;
                headImg.setImageUrl(pictureCaseInfoEntity.getImgUrl());
                titleView.setText(pictureCaseInfoEntity.getTitle());
                avatorImg.setImageUrl(pictureCaseInfoEntity.getDesigner().photo);
                designerNameView.setText(pictureCaseInfoEntity.getDesigner().accountName);
                conceptView.setText(pictureCaseInfoEntity.getDesigner().description);
                // The golden icon shows only when the flag equals exactly 1.
                goldenIcon.setVisibility(pictureCaseInfoEntity.getDesigner().isGoldenDesigner == 1 ? View.VISIBLE : View.GONE);
                // Only the first nine pictures are shown; for example, 14 pictures display indices
                // 0–8 and 4 pictures display all four. Grid positions therefore match the first
                // positions of the full saved list.
                picsSection.setAdapter(new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.item_gallery_recommond,
                        pictureCaseInfoEntity.getPicList().subList(0, Math.min(9, pictureCaseInfoEntity.getPicList().size()))) {
                    @Override
                    public void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {
                        // Cells are square, one third of the screen width minus 36dp, rounded; for
                        // example, a 1080px screen at density 3 gives (1080 − 108) / 3 = 324px.
                        int width = Math.round((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(36F)) / 3F);
                        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
                        lp.height = width;
                        helper.itemView.setLayoutParams(lp);

                        JiaSimpleDraweeView imageView = helper.getView(R.id.img);
                        imageView.setImageUrl(item.getThumb());
                    }
                });
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a downward fling faster than 300 pixels per second closes the screen;
                // anything else is left unconsumed.
                if (velocityY > 300) {
                    slideDown();
                    return true;
                }
                return false;
            }
        };
        gestureDetector2 = new GestureDetector(getContext(), simpleOnGestureListener);
        scrollView.setOnTouchListener((view, motionEvent) -> handleScrollTouch(view, motionEvent));
        picsSection.setLayoutManager(new GridLayoutManager(getContext(), 3));
        picsSection.addItemDecoration(new RecyclerView.ItemDecoration() {
            public int spacing = DensityUtils.dpToPx(5F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int itemPos = parent.getChildLayoutPosition(view);
                if (layoutManager != null) {
                    // Column index within the row; every row after the first gets the spacing as
                    // its top offset.
                    int position = itemPos % layoutManager.getSpanCount();
                    int top = itemPos >= layoutManager.getSpanCount() ? spacing : 0;
                    int bottom = 0;
                    // Each item gives up spacing × (span − 1) / span of width. With span 3 and
                    // spacing 15px that is 10px: the left column gets 0 left and 10 right, the
                    // middle column 5 and 5, and the right column 10 and 0. This makes every gap
                    // 15px and every cell the same width.
                    float itemWidth = spacing * 1F * (layoutManager.getSpanCount() - 1F) / layoutManager.getSpanCount();
                    int left = position == 0 ? 0 : position == layoutManager.getSpanCount() - 1 ? Math.round(itemWidth) : Math.round(itemWidth / 2);
                    int right = position == 0 ? Math.round(itemWidth) : position == layoutManager.getSpanCount() - 1 ? 0 : Math.round(itemWidth / 2);
                    outRect.set(left, top, right, bottom);
                }
            }
        });
        picsSection.setHasFixedSize(true);
        picsSection.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items that are meitu beans open the detail screen.
                if (adapter.getItem(position) != null && adapter.getItem(position) instanceof MeituListEntity.MeituBean) {
                    if (!shared) {
                        GsonHelper gsonHelper = new GsonHelper();
                        // The whole picture list is saved, not just the nine shown, and the tapped
                        // grid position is passed as the index into it.
                        String caseInfoJson = gsonHelper.toJson(caseInfo.getPicList());
                        FileUtil.saveList(MyApp.getAppContext(), caseInfoJson, uuid);
                        shared = true;
                    }
                    startActivity(MeituDetailActivity.createIntent(DesignerInfoActivity.this.getContext(),
                            position, uuid, -1, null));
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return "page_linggan_more";
    }

    private boolean handleScrollTouch(View view, MotionEvent motionEvent) {
        // Prints each touch's action and Y coordinate to standard output.
        System.out.println(motionEvent.getAction() + "," + motionEvent.getY());
        if (null != scrollView) {
            // The gesture detector sees touches only while the view cannot scroll further up.
            // Otherwise false is returned, so the scroll view scrolls normally.
            if (!scrollView.canScrollVertically(-1)) {
                //test scroll to top
                boolean consumed = gestureDetector2.onTouchEvent(motionEvent);
                return consumed;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        ActivityInfo.finishActivity(getClass().getName());
        super.finish();
        // Called after super.finish so this closing plays no enter animation and the slide-out
        // exit animation.
        overridePendingTransition(0, R.anim.anim_out_from_top_full);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The saved list is cleared only if a grid tap created it.
        if (shared) {
            FileUtil.clearCache(MyApp.getAppContext(), uuid);
        }
    }

    @OnClick(R.id.layout_top_slide_down)
    public void slideDown() {
        // Both the fling and the tap go through the finish override, so both get the same close
        // animation.
        finish();
    }

    @OnClick(R.id.designerCard)
    public void go2DesignerHome() {

    }

    @OnClick(R.id.jiaSimpleDraweeView)
    public void go2CaseDetail() {
    }

}
