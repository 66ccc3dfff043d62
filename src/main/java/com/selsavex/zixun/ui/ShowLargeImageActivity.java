/*
 * Full-screen image viewer that pages through one or more ImageEntity items and lets the user
 * delete them. onCreate reads the images and start index from the intent extras. initData builds
 * one JiaPhotoDraweeView per image and hands that same list to ImagePagerAdapter. Deleting removes
 * the entry from both images and pageViews, then refreshes the adapter. onBackPressed returns the
 * remaining and deleted lists to the caller. Animated images only play on the selected page:
 * onPageSelected stops the previous one and starts the new one, and the load listener stops any
 * that finish loading off-screen.
 */
package com.selsavex.zixun.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView;
import com.selsavex.zixun.ActivityInjector;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.ImageInfo;
import com.selsavex.zixun.ImageLoadListener;
import com.selsavex.zixun.PhotoTapListener;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;

import androidx.viewpager.widget.PagerAdapter;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

public class ShowLargeImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String EXTRA_IMAGE = "extra_img";
    private static final String EXTRA_IMAGE_LIST = "extra_img_list";
    private static final String EXTRA_PAGE_INDEX = "extra_page_index";
    private static final String EXTRA_DELETED_IMAGES = "extra_del_img_list";
    private static final String EXTRA_SHOW_DELETE_BTN = "extra_show_btn";
    public JiaViewPager viewPager;
    public ArrayList<ImageEntity> images;
    /**
     * -1 means no start page was passed; the page-change listener is only registered when this is
     * set.
     */
    public int currentIndex = -1;
    public TextView pageIndexView;
    public boolean showDeleteButton = true;
    /**
     * Entries removed through the delete dialog, collected so onBackPressed can return them
     * alongside the remaining list.
     */
    public ArrayList<ImageEntity> deletedImages = new ArrayList<>();

    public ImageView trashView;

    public static Intent createIntent(Context context, ImageEntity entity) {
        Intent intent = new Intent(context, ShowLargeImageActivity.class);
        intent.putExtra(EXTRA_IMAGE, entity);
        return intent;
    }

    public static Intent createIntentWithButton(Context context, ImageEntity entity, boolean deleteBtnVisible) {
        Intent intent = createIntent(context, entity);
        intent.putExtra(EXTRA_SHOW_DELETE_BTN, deleteBtnVisible);
        return intent;
    }

    private void onViewTap(View view, float x, float y) {
        onBackPressed();
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    /**
     * Both close containers in initData use this listener, so tapping either one leaves the viewer
     * through onBackPressed and still returns the result.
     */
    public View.OnClickListener closeClickListener = this::onCloseClick;


    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, ShowLargeImageActivity.class);
            DialogHelper.showDialogWithTwoButtons(getContext2(), null, getString(R.string.confirm_to_delete_photo), getString(R.string.delete), getString(R.string.cancel),
                    v1 -> {
                        // Falls back to the pager's own position when no page has been selected
                        // yet, because currentIndex stays -1 unless a start index was passed.
                        int index = currentIndex != -1 ? currentIndex : viewPager.getCurrentItem();
                        if (images != null) {
                            // The entry is moved to deletedImages before it is removed, so the
                            // caller receives everything the user deleted.
                            if (index < images.size()) {
                                deletedImages.add(images.get(index));
                                images.remove(index);
                            }
                            updatePageIndex(index + 1, images.size());
                        }
                        // pageViews is the list the adapter holds, so removing at the same index
                        // keeps the page views aligned with images before notifyDataSetChanged
                        // rebuilds the pages.
                        if (pageViews != null && index < pageViews.size()) {
                            pageViews.remove(index);
                        }
                        if (viewPager != null && viewPager.getAdapter() != null) {
                            viewPager.getAdapter().notifyDataSetChanged();
                        }
                        // Deleting the last image leaves the viewer immediately, returning an
                        // empty images list.
                        if (images.isEmpty()) {
                            onBackPressed();
                        }
                    }, v1 -> {
                        DialogHelper.getCurrentDialog().dismiss();
                    }, true);
            MethodInfo.onClickEventEnd();
        }
    };

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Writes into the launching intent and returns it as the result, so any extras it already
        // had are returned too.
        intent.putParcelableArrayListExtra(EXTRA_IMAGE_LIST, images);
        intent.putParcelableArrayListExtra(EXTRA_DELETED_IMAGES, deletedImages);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.startTraceActivity(getClass().getName());
        // A single EXTRA_IMAGE is read second and replaces any list read here, so it wins when
        // both extras are present.
        if (getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_LIST) != null) {
            images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_LIST);
        }
        if (getIntent().getParcelableExtra(EXTRA_IMAGE) != null) {
            images = new ArrayList<>();
            images.add(getIntent().getParcelableExtra(EXTRA_IMAGE));
        }
        currentIndex = getIntent().getIntExtra(EXTRA_PAGE_INDEX, -1);
        super.onCreate(savedInstanceState);
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void initViews() {
    }

    public List<JiaPhotoDraweeView> pageViews;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(final int position) {
        // The animation switch only runs for a non-empty URL at the new position; otherwise only
        // the index and label update.
        if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(position).getUrl())) {
            if (currentIndex != -1) {
                // Exceptions are swallowed because a page view or its controller may not exist
                // yet, and a failed stop or start must not break paging.
                try {
                    if (pageViews.get(currentIndex).getController().getAnimatable() != null) {
                        pageViews.get(currentIndex).getController().getAnimatable().stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                if (pageViews.get(position).getController().getAnimatable() != null) {
                    pageViews.get(position).getController().getAnimatable().start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        currentIndex = position;
        // Shows a 1-based label, e.g. position 0 of 4 images displays "1/4".
        updatePageIndex(position + 1, images.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_large_image;
    }

    @Override
    public void initStatusBar() {
        ActivityInjector.setStatusBarColor(this, 0xFF000000);
    }

    @Override
    public void initData() {
        // A single image shows click_container1 and any other count shows click_container; both
        // get closeClickListener.
        if (images.size() == 1) {
            findViewById(R.id.click_container).setVisibility(View.GONE);
            findViewById(R.id.click_container1).setVisibility(View.VISIBLE);
            findViewById(R.id.click_container1).setOnClickListener(closeClickListener);
        } else {
            findViewById(R.id.click_container).setVisibility(View.VISIBLE);
            findViewById(R.id.click_container).setOnClickListener(closeClickListener);
            findViewById(R.id.click_container1).setVisibility(View.GONE);
        }
        // The delete button is shown unless the caller passed false through
        // createIntentWithButton.
        showDeleteButton = getIntent().getBooleanExtra(EXTRA_SHOW_DELETE_BTN, true);
        trashView = (ImageView) findViewById(R.id.trash);
        pageIndexView = (TextView) findViewById(R.id.page_index);
        if (showDeleteButton) {
            trashView.setOnClickListener(deleteClickListener);
        } else {
            trashView.setVisibility(View.GONE);
        }

        viewPager = (JiaViewPager) findViewById(R.id.view_pager);

        if (images != null && !images.isEmpty()) {
            // Keeps every page alive off-screen, e.g. 5 images keeps 4 neighbours, so the page
            // views and their loaded images persist while swiping.
            viewPager.setOffscreenPageLimit(images.size() - 1);
        }

        if (images != null && !images.isEmpty()) {
            // One listener is shared by every page; a tap on the photo closes the viewer like the
            // close button does.
            PhotoTapListener photoTapListener = (view, x, y) -> onViewTap(view, x, y);

            pageViews = new ArrayList<>();
            for (final ImageEntity imageEntity : images) {
                JiaPhotoDraweeView simpleDraweeView = new JiaPhotoDraweeView(this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                simpleDraweeView.setLayoutParams(layoutParams);
                simpleDraweeView.setOnPhotoTapListener(photoTapListener);
                // The aspect ratio is applied only when both dimensions are positive, so missing
                // sizes never divide by zero.
                if (imageEntity.getWidth() > 0 && imageEntity.getHeight() > 0) {
                    simpleDraweeView.setAspectRatio(imageEntity.getWidth() / imageEntity.getHeight());
                }
                simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.bg_default_mid);
                simpleDraweeView.loadImageWithListener(imageEntity.getUrl(), null, new ImageLoadListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Because all pages load at once, an animation that finishes loading on a
                        // page other than the current one is stopped here; indexOf finds the
                        // entry's present position after deletions.
                        if (animatable != null && currentIndex != images.indexOf(imageEntity)) {
                            animatable.stop();
                        }
                    }
                });
                pageViews.add(simpleDraweeView);
            }

            viewPager.setAdapter(new ImagePagerAdapter(pageViews));
        }

        if (currentIndex != -1) {
            viewPager.addOnPageChangeListener(this);
            // setCurrentItem(0) on a pager already at 0 fires no selection callback, so the first
            // page is selected by hand to start its animation and set the label.
            viewPager.setCurrentItem(currentIndex);

            if (currentIndex == 0) {
                onPageSelected(currentIndex);
            }
        }
    }

    /**
     * Formats "index/size" and enlarges the part up to and including the slash, e.g. "3/10": the
     * slash is at 1, so the span covers characters 0 to 2 ("3/") at 18dp, and "10" keeps the
     * view's own size.
     */
    public final void updatePageIndex(int index, int size) {
        if (pageIndexView != null) {
            pageIndexView.setVisibility(View.VISIBLE);
            String indexStr = index + "/" + size;
            int length = indexStr.indexOf("/");
            SpannableString ss = new SpannableString(indexStr);

            if (length > 0) {
                int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
                ss.setSpan(new AbsoluteSizeSpan(textSize), 0, length + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            pageIndexView.setText(ss);
        }
    }

    public static class ImagePagerAdapter extends PagerAdapter {

        /**
         * The same list object as the activity's pageViews, so removals made there show up in
         * getCount after notifyDataSetChanged.
         */
        public List<JiaPhotoDraweeView> photoViews;

        public ImagePagerAdapter(List<JiaPhotoDraweeView> photoViews) {
            this.photoViews = photoViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Counts the prebuilt views, so the adapter never creates pages of its own.
            return photoViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this position and returns the view itself as the page
            // key, which isViewFromObject compares by identity.
            container.addView(photoViews.get(position));
            return photoViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are rebuilt after a deletion
            return -2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
