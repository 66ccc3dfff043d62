/*
 * Binds the home feed list: plain article rows in four image layouts, plus module cards for a
 * banner, a strategy panel, a circle post, a coin-progress card, a message card and a recommended
 * header. convert picks a binder by the holder's view type. The image-row binders size and load
 * images, then share bindRow for the title, source, counts and badge. Module binders run only
 * while pendingBind maps their view type to true, and they switch it to false when done, so each
 * module is filled once until something sets its flag again. The first convert caches itemWidth, a
 * third of the screen width minus margins, which the image binders and the circle grid reuse for
 * view and decode sizes.
 */
package com.selsavex.zixun.ui.home.homepage;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.viewpager.CycleCirclePageIndicator;
import com.selsavex.common.viewpager.JiaAutoViewPager;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.BannerPagerAdapter;
import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.HomePageEntity;
import com.selsavex.zixun.model.home.InformationEntity;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.widget.wgallery.DrawStepView;
import com.quavavo.meitu.R;

import java.util.List;

/**
 * Items are InformationEntity rows. Module items are HomePageMutipleItem instances that carry a
 * HomePageEntity, and most module binders skip any other item.
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<InformationEntity, BaseViewHolder> {

    /**
     * Passes a null initial list to the base adapter, so the feed starts without items.
     */
    protected HomePageAdapter() {
        super(null);
    }

    /**
     * Created on the first banner bind together with the pager setup; while it is non-null the
     * pager counts as configured and only its data is replaced. pendingBind below must hold an
     * entry for each module view type before that type is bound, because the module binders read
     * it as a boolean flag.
     */
    public BannerPagerAdapter bannerAdapter;
    // 每种模块类型是否还需要绑定数据
    public SparseArray<Boolean> pendingBind;

    /**
     * Badge drawables cached across rows: bindRow builds promoIcon and hotIcon on first use, and
     * bindCoins builds goldIcon. Each is shared by every holder that shows it.
     */
    public Drawable promoIcon;
    public Drawable hotIcon;
    public Drawable goldIcon;
    /**
     * Width in pixels of one of three side-by-side thumbnails. Zero means not yet computed;
     * convert fills it once from the screen width.
     */
    public int itemWidth;
    /**
     * Aspect ratio given to each circle-grid cell when the grid is first populated. Because it is
     * static, all adapters share it, and changing it does not resize cells already created.
     */
    public static float imageRatio = 1;


    @Override
    public void convert(BaseViewHolder helper, InformationEntity item) {
        // Computed on the first bind and then kept; every later bind of any type reuses it.
        if(itemWidth==0){
        int horizontalMargin = mContext.getResources()
                .getDimensionPixelSize(R.dimen.dp14);
        int imgMargin = mContext.getResources()
                .getDimensionPixelSize(R.dimen.dp3);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Screen width minus both outer margins and the two gaps between three images, split in
        // three. If dp14 resolves to 42 px and dp3 to 9 px on a 1080 px screen, this gives (1080 -
        // (84 + 18)) / 3 = 326.
        itemWidth = (dm.widthPixels - (horizontalMargin * 2 + imgMargin * 2)) / 3;
        }
        // The view type comes from getItemType, which for HomePageMutipleItem is the image style.
        // Types 1 to 4 are article rows, 24 to 29 are modules, and any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 4:
                bindRow(helper, item);
                break;
            case 1:
                bindSingleImage(helper, item);
                break;
            case 2:
                bindThreeImages(helper, item);
                break;
            case 3:
                bindLargeImage(helper, item);
                break;
            case 29:
                bindBanner(helper, item);
                break;
            case 26:
                bindCoins(helper, item);
                break;
            case 28:
                bindMessage(helper, item);
                break;
            case 27:
                bindStrategies(helper, item);
                break;
            case 25:
                bindCircle(helper, item);
                break;
            case 24:
                bindRecommended(helper, item);
                break;
        }
    }

    /**
     * Loads the first image, if there is one, at the view's current measured size, then fills the
     * shared row text.
     */
    public final void bindSingleImage(final BaseViewHolder helper, InformationEntity item) {
        if (item.getImgList() != null && item.getImgList().length > 0) {
            JiaSimpleDraweeView imageView = helper.getView(R.id.row_image);
            imageView.loadImage(item.getImgList()[0], imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        }
        bindRow(helper, item);
    }

    /**
     * Sizes the image to one grid column, itemWidth by two thirds of it, loads the first image at
     * that same size, then fills the shared row fields.
     */
    public final void bindLargeImage(final BaseViewHolder helper, InformationEntity item) {
        JiaSimpleDraweeView imageView = helper.getView(R.id.row_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = itemWidth;
        // Integer truncation applies: an itemWidth of 326 gives 326 / 1.5 = 217.33, so a height of
        // 217.
        params.height = (int) (itemWidth / 1.5);
        imageView.setLayoutParams(params);
        if (item.getImgList() != null && item.getImgList().length > 0) {
            imageView.loadImage(item.getImgList()[0], itemWidth, (int)(itemWidth/1.5));
        }
        bindRow(helper, item);
    }

    /**
     * Gives each of the three image views the same column size as bindLargeImage and loads images
     * 0, 1 and 2 into them in order.
     */
    public final void bindThreeImages(final BaseViewHolder helper, InformationEntity item) {
        // Requires at least three images. With fewer, none of the three views is resized or
        // reloaded and only the row text is bound. Images beyond the third are ignored.
        if (item.getImgList() != null && item.getImgList().length >= 3) {
            for (int i = 0; i < 3; i++) {
                switch (i) {
                    case 0:
                        JiaSimpleDraweeView imageView1 = helper.getView(R.id.row_image1);
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
                        params1.width = itemWidth;
                        params1.height = (int) (itemWidth / 1.5);
                        imageView1.setLayoutParams(params1);
                        imageView1.loadImage(item.getImgList()[0], itemWidth, (int)(itemWidth/1.5));
                        break;
                    case 1:
                        JiaSimpleDraweeView imageView2 = helper.getView(R.id.row_image2);
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
                        params2.width = itemWidth;
                        params2.height = (int) (itemWidth / 1.5);
                        imageView2.setLayoutParams(params2);
                        imageView2.loadImage(item.getImgList()[1], itemWidth, (int)(itemWidth/1.5));
                        break;
                    case 2:
                        JiaSimpleDraweeView imageView3 = helper.getView(R.id.row_image3);
                        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
                        params3.width = itemWidth;
                        params3.height = (int) (itemWidth / 1.5);
                        imageView3.setLayoutParams(params3);
                        imageView3.loadImage(item.getImgList()[2], itemWidth, (int)(itemWidth/1.5));
                        break;
                }
            }
        }
        bindRow(helper, item);
    }

    /**
     * Shared by every article layout, whatever the image arrangement. It expects the holder to
     * contain all the title, source, count, tag, label and icon views referenced below.
     */
    public final void bindRow(final BaseViewHolder helper, InformationEntity item) {
        // Built once on the first row and reused. A BaseView serves here as a drawable that
        // renders a ZxttFont icon with a fixed color and size.
        if (promoIcon == null) {
            BaseView baseView = new BaseView(mContext);
            baseView.setIcon(ZxttFont.Icon.ico_tuiguang);
            baseView.setColor(ColorUtils.getColor(mContext, R.color.color_afafaf));
            baseView.setWidthDp(20);
            baseView.setHeightDp(13);
            promoIcon = baseView;
        }
        if (hotIcon == null) {
            BaseView baseView = new BaseView(mContext);
            baseView.setIcon(ZxttFont.Icon.ico_tuijian);
            baseView.setColor(ColorUtils.getColor(mContext, R.color.color_ff5747));
            baseView.setSizeDp(15);
            hotIcon = baseView;
        }
        // An empty title, like an empty source below, leaves the view's previous text in place
        // rather than clearing it.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.row_title, item.getTitle());
        }
        TextView source = (TextView) helper.getView(R.id.text_view2);
        TextView views = (TextView) helper.getView(R.id.text_view3);
        // Dot separators go to the right of the second and third meta texts, and a vertical
        // divider to the right of the fourth.
        source.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_point, 0);
        views.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_point, 0);

        ((TextView) helper.getView(R.id.text_view4)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vertical_divider, 0);
        // The selected state mirrors the item's read flag.
        helper.getView(R.id.row_title).setSelected(item.isHasRead());
        if (!TextUtils.isEmpty(item.getSource())) {
            helper.setText(R.id.row_subtitle, item.getSource());
        }
        helper.getView(R.id.divider_line).setVisibility(View.VISIBLE);
        helper.setText(R.id.view_count, mContext.getString(R.string.browse_format1, item.getViews()));
        helper.getView(R.id.row_tag).setVisibility(item.isHasSubscribed() ? View.VISIBLE : View.GONE);
        View textView = helper.getView(R.id.linear_layout);
        ImageView imageView1 = (ImageView) helper.getView(R.id.row_icon1);
        TextView textView1 = (TextView) helper.getView(R.id.row_des);
        // Badge choice. Modal type 0 shows a gray text label naming the entity type: none for
        // entity type 1, empty text for unknown types. Modal 1 shows hotIcon, 2 shows promoIcon,
        // and 3 shows a top-pinned label in the accent color. Any other modal type hides the label
        // and leaves the icon's visibility as an earlier bind set it.
        if (item.getModalType() == 0) {
            if (item.getEntityType() == 1) {
                textView.setVisibility(View.GONE);
                imageView1.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.GONE);
                switch (item.getEntityType()) {
                    case 2:
                        textView1.setText(R.string.meitu);
                        break;
                    case 4:
                        textView1.setText(R.string.huati);
                        break;
                    case 3:
                        textView1.setText(R.string.wenwen);
                        break;
                    case 5:
                        textView1.setText(R.string.video);
                        break;
                    default:
                        textView1.setText("");
                        break;
                }
                textView1.setTextColor(ColorUtils.getColor(mContext, R.color.color_afafaf));
            }
        } else {
            // 非默认的类型
            textView.setVisibility(View.GONE);
            if (item.getModalType() == 1) {
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setImageDrawable(hotIcon);
            } else if (item.getModalType() == 2) {
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setImageDrawable(promoIcon);
            } else if (item.getModalType() == 3) {
                imageView1.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView1.setText(R.string.set_top);
                textView1.setTextColor(ColorUtils.getColor(mContext, R.color.colorAccent));
            }
        }
        // Every row ends with the hot area made non-clickable and the divider and second icon
        // hidden, whatever an earlier item bound to this holder showed.
        helper.getView(R.id.hot_area).setClickable(false);
        helper.setVisible(R.id.divider, false);
        helper.setVisible(R.id.row_icon2, false);
    }

    /**
     * Fills the strategy panel: tips text, a header shown only when strategies exist, up to six
     * strategy cards split across two rows of three child views, and the stage list in a
     * DrawStepView. The two header areas report clicks through the adapter's child-click callback.
     */
    public final void bindStrategies(final BaseViewHolder helper, final InformationEntity item) {
        if (pendingBind.get(helper.getItemViewType())) {
            if (item instanceof HomePageMutipleItem) {
                final HomePageEntity homePageEntity = ((HomePageMutipleItem) item).getHomePageEntity();
                TextView tipsTextView = helper.getView(R.id.text_view2);
                tipsTextView.setText(homePageEntity.getTips());
                helper.addOnClickListener(R.id.relative_layout1);
                helper.addOnClickListener(R.id.linear_layout);
                final LinearLayout layout1 = helper.getView(R.id.linear_layout1);
                final LinearLayout layout2 = helper.getView(R.id.linear_layout2);
                TextView textView3 = helper.getView(R.id.text_view3);
                Drawable arrowDrawable = ColorUtils.getDrawable(mContext, R.drawable.ic_right_arrow);
                textView3.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
                // Number of cards to show, capped at six; a null list counts as zero.
                final int size = homePageEntity.getStrategyList() != null ? Math.min(homePageEntity.getStrategyList().size(), 6) : 0;
                if (homePageEntity.getStrategyList() != null && homePageEntity.getStrategyList().size() > 0) {
                    helper.setVisible(R.id.text_view1, true);
                    TextView strategyTitle = helper.getView(R.id.text_view1);
                    strategyTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.black_line, 0, R.drawable.black_line, 0);
                    // Up to three strategies fill the first row in order; its unused cells and the
                    // whole second row are hidden.
                    if (homePageEntity.getStrategyList().size() <= 3) {
                        int i;
                        for (i = 0; i < homePageEntity.getStrategyList().size(); i++) {
                            TextView textView = (TextView) layout1.getChildAt(i).findViewById(R.id.text_view6);
                            JiaSimpleDraweeView imageView = (JiaSimpleDraweeView) layout1.getChildAt(i).findViewById(R.id.image_view5);
                            textView.setText(homePageEntity.getStrategyList().get(i).getTitle());
                            imageView.loadImage(homePageEntity.getStrategyList().get(i).getImageUrl(),itemWidth*3,itemWidth*3);
                            final int finalI = i;
                            // The listener is replaced on every bind. It captures the entity and
                            // the index, reads the address at click time, and routes through
                            // LinkRouter between the MethodInfo enter and end calls.
                            layout1.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MethodInfo.onClickEventEnter(v, HomePageAdapter.class);
                                    LinkRouter.route(v.getContext(), homePageEntity.getStrategyList().get(finalI).getAddress());
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            layout1.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                        // Hides the unused cells; with two strategies, child 2 of the first row is
                        // hidden.
                        if (i < 3) {
                            for (int j = i; j < 3; j++) {
                                layout1.getChildAt(j).setVisibility(View.GONE);
                            }
                        }
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                    } else if (size <= 6) {

                        // Four to six strategies: the second row always shows the last three, at
                        // indices size - 3 to size - 1, and the first row shows the rest. With
                        // five, the second row gets items 2, 3 and 4, and the first row gets items
                        // 0 and 1 with its third cell hidden. With four, the first row shows only
                        // item 0.
                        for (int j = 0; j < 3; j++) {
                            TextView textView = (TextView) layout2.getChildAt(j).findViewById(R.id.text_view6);
                            JiaSimpleDraweeView imageView = (JiaSimpleDraweeView) layout2.getChildAt(j).findViewById(R.id.image_view5);
                            textView.setText(homePageEntity.getStrategyList().get(size + j - 3).getTitle());
                            imageView.loadImage(homePageEntity.getStrategyList().get(size + j - 3).getImageUrl(),itemWidth*3,itemWidth*3);
                            final int finalJ = j;
                            layout2.getChildAt(finalJ).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MethodInfo.onClickEventEnter(v, HomePageAdapter.class);
                                    // The click recomputes size + finalJ - 3 from the captured
                                    // values, so it resolves the same strategy the card was bound
                                    // with.
                                    LinkRouter.route(v.getContext(), homePageEntity.getStrategyList().get(size + finalJ - 3).getAddress());
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            layout2.getChildAt(j).setVisibility(View.VISIBLE);
                        }
                        int i;
                        for (i = 0; i < size - 3; i++) {
                            TextView textView = (TextView) layout1.getChildAt(i).findViewById(R.id.text_view6);
                            JiaSimpleDraweeView imageView = (JiaSimpleDraweeView) layout1.getChildAt(i).findViewById(R.id.image_view5);
                            textView.setText(homePageEntity.getStrategyList().get(i).getTitle());
                            imageView.loadImage(homePageEntity.getStrategyList().get(i).getImageUrl(),itemWidth*3,itemWidth*3);
                            final int finalI = i;
                            layout1.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MethodInfo.onClickEventEnter(v, HomePageAdapter.class);
                                    LinkRouter.route(v.getContext(), homePageEntity.getStrategyList().get(finalI).getAddress());
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            layout1.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                        if (i < 3) {
                            for (int j = i; j < 3; j++) {
                                layout1.getChildAt(j).setVisibility(View.GONE);
                            }
                        }
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.VISIBLE);
                    } else {
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.VISIBLE);
                    }
                } else {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    helper.setVisible(R.id.text_view1, false);
                }
                // The stage list is set whether or not any strategies exist.
                DrawStepView linearLayout = helper.getView(R.id.linear_layout);
                linearLayout.setStateList(homePageEntity.getStageList());
                // Clearing the flag last means a later rebind of this holder skips all of the
                // above until the flag is set to true again.
                pendingBind.put(helper.getItemViewType(), false);
            }
        }
    }

    /**
     * Configures the auto-scrolling banner once, then replaces its pages with the entity's banner
     * list each time the flag is set.
     */
    public final void bindBanner(BaseViewHolder helper, InformationEntity item) {
        if (pendingBind.get(helper.getItemViewType()) && item instanceof HomePageMutipleItem) {
            HomePageEntity homePageEntity = ((HomePageMutipleItem) item).getHomePageEntity();
            JiaAutoViewPager bannerViewPager = helper.getView(R.id.banner);
            CycleCirclePageIndicator indicator = helper.getView(R.id.banner_indicator);
            // One-time pager setup: a 3000 ms auto-scroll interval, a pause while touched, a
            // scroll duration factor of 4, and a frame sized from the screen width.
            if (bannerAdapter == null) {
                bannerViewPager.setInterval(3000);
                bannerViewPager.setStopScrollWhenTouch(true);
                bannerViewPager.setScrollDurationFactor(4);
                ViewGroup.LayoutParams params = bannerViewPager.getLayoutParams();
                params.width = mContext.getResources().getDisplayMetrics().widthPixels;
                // The height is two fifths of the width, so a 1080 px screen gives 432 px.
                params.height = mContext.getResources().getDisplayMetrics().widthPixels *2/5;
                bannerViewPager.setLayoutParams(params);
                bannerAdapter = new BannerPagerAdapter(mContext);
                bannerAdapter.setLoop(false);
                bannerViewPager.setAdapter(bannerAdapter);
                indicator.setViewPager(bannerViewPager);
            }
            List<BannerAdEntity.BannerBean> bannerList = homePageEntity.getBannerList();
            if (bannerList != null && !bannerList.isEmpty()) {
                bannerViewPager.setVisibility(View.VISIBLE);
                // The offscreen limit equals the banner count, so the pager keeps every page
                // attached rather than recreating pages while swiping.
                bannerViewPager.setOffscreenPageLimit(bannerList.size());
                bannerAdapter.setData(bannerList);
                // A single banner gets no indicator and no auto-scroll, while two or more show the
                // indicator and start scrolling. An empty or null list hides both the pager and
                // the indicator.
                if (bannerList.size() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                    bannerViewPager.startAutoScroll();
                } else {
                    indicator.setVisibility(View.GONE);
                    bannerViewPager.stopAutoScroll();
                }
            } else {
                bannerViewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }
            pendingBind.put(helper.getItemViewType(), false);
        }
    }

    /**
     * Fills a circle post: author name, time, title and avatar, then a nine-cell image grid. The
     * text_view5 click goes to the adapter's child-click callback.
     */
    public final void bindCircle(BaseViewHolder helper, InformationEntity item) {

        if (pendingBind.get(helper.getItemViewType()) && item instanceof HomePageMutipleItem) {
            HomePageEntity entity = ((HomePageMutipleItem) item).getHomePageEntity();
            helper.addOnClickListener(R.id.text_view5);
            helper.setText(R.id.text_view2, entity.getCircle().getAccountName())
                    .setText(R.id.text_view3, entity.getCircle().getFormatTime())
                    .setText(R.id.text_view4, entity.getCircle().getTitle());
            JiaSimpleDraweeView headImage = helper.getView(R.id.image_view1);
            headImage.setImageUrl(entity.getCircle().getUserPhotoUrl());
            final GridLayout gridLayout = helper.getView(R.id.grid_layout);
            // The nine cells are created only when the grid is empty, so a recycled holder reuses
            // them. Each cell is tagged with its position, 0 to 8.
            if (gridLayout.getChildCount() == 0) {
                for (int i = 0; i < 9; i++) {
                    JiaSimpleDraweeView imageView = ((JiaSimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.drawee_view_item, null, false));
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    // Cell i sits at column i % 3 and row i / 3, with columns stretching at equal
                    // weight; for example, cell 5 lands at row 1, column 2.
                    params.columnSpec = GridLayout.spec(i % 3, GridLayout.FILL, 1f);
                    params.rowSpec = GridLayout.spec(i / 3);
                    int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp2);
                    params.setMargins(margin, margin, margin, margin);
                    imageView.setLayoutParams(params);
                    imageView.setAspectRatio(imageRatio);
                    imageView.setTag(i);
                    gridLayout.addView(imageView);
                }
            }

            if (entity.getCircle().getImgList() != null && entity.getCircle().getImgList().size() > 0) {
                // rowCount rounds the image count up to whole rows: 4 images give 4 / 3 + 1 = 2
                // rows, 6 give 2, and 7 give 3.
                int imageCount = entity.getCircle().getImgList().size();
                // 用于下面伪4张图片时控制流行是否显示
                int rowCount = imageCount / 3 + (imageCount % 3 == 0 ? 0 : 1);
                // Each of the nine cells is either shown, kept INVISIBLE as a placeholder inside
                // the used rows, or made GONE below them. Only shown cells are clickable.
                for (int j = 0; j < 9; j++) {
                    boolean showImage = false;
                    // Four images are laid out two by two. Cells 0, 1, 3 and 4 show, cells 2 and 5
                    // stay invisible so the rows keep their width, and cells 6 to 8 are gone.
                    if (imageCount == 4) {
                        // 如果要显示图片的个数为4 则只显示前两行的前两列
                        if (j < (rowCount * 3) && ((j + 1) % 3 != 0)) {
                            showImage = true;
                        }
                    } else {
                        if (j < imageCount) {
                            showImage = true;
                        }
                    }
                    // 如果是4张图片,则不显示每行的第三张,注: 图片的数据源没变,只是显示跟隐藏位置不一样,所以,被隐藏的索引不计入数据源计算
                    int dataIndex = (imageCount == 4) && (j >= 3) ? (j - (j + 1) / 3) : j;
                    // For four images, cells 3 and 4 map to images j - (j + 1) / 3, that is 3 - 1
                    // = 2 and 4 - 1 = 3, skipping hidden cell 2. For any other count, cell j shows
                    // image j. Images load square at itemWidth.
                    if (showImage) {
                        ((JiaSimpleDraweeView) gridLayout.getChildAt(j))
                                .loadImage(entity.getCircle().getImgList().get(dataIndex), itemWidth, itemWidth);
                        gridLayout.getChildAt(j).setVisibility(View.VISIBLE);
                        gridLayout.getChildAt(j).setClickable(true);
                    } else if (j >= rowCount * 3) {
                        gridLayout.getChildAt(j).setVisibility(View.GONE);
                        gridLayout.getChildAt(j).setClickable(false);
                    } else {
                        gridLayout.getChildAt(j).setVisibility(View.INVISIBLE);
                        gridLayout.getChildAt(j).setClickable(false);
                    }
                }
                gridLayout.setVisibility(View.VISIBLE);
            } else {
                // With no images, the whole grid is hidden.
                gridLayout.setVisibility(View.GONE);
            }
            pendingBind.put(helper.getItemViewType(), false);
        }

    }

    /**
     * Fills the coin card from the entity's coin data: gold icon, completion text with a percent
     * sign appended, tips, progress bar and icon image.
     */
    public final void bindCoins(BaseViewHolder helper, InformationEntity item) {
        if (pendingBind.get(helper.getItemViewType()) && item instanceof HomePageMutipleItem) {
            // Loading and tinting happen only on first use; later binds reuse the tinted result.
            if (goldIcon == null) {
                goldIcon = ColorUtils.getDrawable(mContext, R.drawable.ic_gold);
                goldIcon = BitmapUtils.tintDrawable(goldIcon, ColorStateList.valueOf(ColorUtils.getColor(mContext, R.color.color_f6cf6f)));
            }
            helper.setImageDrawable(R.id.image_view, goldIcon);
            HomePageEntity entity = ((HomePageMutipleItem) item).getHomePageEntity();
            // The same percent value drives both this text and setProgress. A percent of 40 yields
            // the formatted string followed by "%".
            String text = mContext.getString(R.string.action_has_finish_format, entity.getCoins().getPercent());
            helper.setText(R.id.text_view2, text + "%").setText(R.id.text_view3, entity.getCoins().getTips());
            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            progressBar.setProgress(entity.getCoins().getPercent());
            JiaSimpleDraweeView coinImage = helper.getView(R.id.image_view3);
            // The icon image is decoded at a fixed 261 by 285 size rather than one derived from
            // itemWidth.
            coinImage.loadImage(entity.getCoins().getIconUrl(), 261, 285);
            pendingBind.put(helper.getItemViewType(), false);
        }
    }

    /**
     * Fills the message card: a message icon on the title, a gray-tinted arrow, the latest message
     * text, and the unread count formatted with unread_message_format.
     */
    public final void bindMessage(BaseViewHolder helper, InformationEntity item) {
        if (pendingBind.get(helper.getItemViewType()) && item instanceof HomePageMutipleItem) {
            TextView messageTitle = helper.getView(R.id.text_view1);
            Drawable drawable = ColorUtils.getDrawable(mContext, R.drawable.ic_message);
            messageTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            // The arrow drawable is fetched and tinted on each bind, unlike the cached badge
            // icons.
            helper.setImageDrawable(R.id.image_view2, BitmapUtils.tintDrawable(ColorUtils.getDrawable(mContext, R.drawable.ic_right_arrow), ColorUtils.getColorStateList(mContext, R.color.color_cecece)));
            HomePageEntity entity = ((HomePageMutipleItem) item).getHomePageEntity();
            helper.setText(R.id.text_view2, entity.getUserMessage().getMsgX())
                    .setText(R.id.text_view3, mContext.getString(R.string.unread_message_format,
                            entity.getUserMessage().getUnreadCount()));
            pendingBind.put(helper.getItemViewType(), false);
        }
    }

    /**
     * Unlike the other module binders, this one accepts any item, because it needs only the item's
     * title. The title goes into home_page_recommended_title beside a collect icon tinted on each
     * bind.
     */
    public final void bindRecommended(BaseViewHolder helper, InformationEntity item) {
        if (pendingBind.get(helper.getItemViewType())) {
            TextView textView = helper.getView(R.id.text_view);
            Drawable bellDrawable = ColorUtils.getDrawable(mContext, R.drawable.ic_collect);
            bellDrawable = BitmapUtils.tintDrawable(bellDrawable, ColorStateList.valueOf(ColorUtils.getColor(mContext,
                    R.color.color_ff9b87)));
            helper.setImageDrawable(R.id.image_view, bellDrawable);
            textView.setText(mContext.getString(R.string.home_page_recommended_title, item.getTitle()));
            pendingBind.put(helper.getItemViewType(), false);
        }
    }

    /**
     * A feed item that also wraps a module's HomePageEntity. Its view type is its image style, so
     * one style value selects both the layout and the binder in convert.
     */
    public static class HomePageMutipleItem extends InformationEntity implements MultiItemEntity {
        public HomePageEntity homePageEntity;

        @Override
        public int getItemType() {
            return getImgStyle();
        }

        public HomePageEntity getHomePageEntity() {
            return homePageEntity;
        }
    }
}
