/*
 * Resizes the ViewPager's height during swipes so it follows the height-to-width ratio of the
 * pages in view. Each callback finds the page's index in the view list, reads the PageItem ratio
 * at that index from the parallel list, divides it by the initial scale and multiplies by the base
 * page height. The result goes into the pager's layout params, followed by a layout request.
 * setPageHeight must be called before swiping, or the height comes out zero.
 */
package com.selsavex.zixun.widget.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selsavex.zixun.Logger2;
import com.selsavex.zixun.model.ImageEntity;

import java.util.List;

public class ImageWrapTransformer implements ViewPager.PageTransformer {

    private int mHeight;
    private ViewPager mPager;
    private final List<View> mPages;
    /**
     * Parallel to mPages: the item at an index describes the page view at that same index.
     */
    private final List<PageItem> mList;
    //默认1.0F,
    private float mInitialScale = 1.0F;

    public static class PageItem {
        private float ratio = 1.0F;

        private ImageEntity entity;

        public ImageEntity getEntity() {
            return entity;
        }

        public void setEntity(ImageEntity entity) {
            this.entity = entity;
        }

        /**
         * Recomputes height over width when both sides are positive, e.g. 600 by 400 gives 1.5;
         * otherwise keeps the stored ratio, 1.0 by default.
         */
        public float getRatio() {
            if (null != entity) {
                if (entity.getWidth() > 0 && entity.getHeight() > 0) {
                    ratio = (float) entity.getHeight() / entity.getWidth();
                }
            }
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    public ImageWrapTransformer(ViewPager pager, List<View> list, List<PageItem> entityList) {
        this.mPager = pager;
        this.mPages = list;
        this.mList = entityList;
    }

    public void setInitialScale(float scale) {
        this.mInitialScale = scale;
    }

    public void setPageHeight(int height) {
        this.mHeight = height;
    }

    @Override
    public void transformPage(View view, float position) {
        Logger2.log(this.getClass().getSimpleName() + view.getTag() + "--->" + position);

        if (position == 0) {
            int index = mPages.indexOf(view);
            float nextViewScale = mList.get(index).ratio / mInitialScale;

            mPager.getLayoutParams().height = (int) (mHeight * (nextViewScale));
            mPager.requestLayout();

        } else if (position > 0 && position <= 1) {
            int index = mPages.indexOf(view);
            float leftOffset = mList.get(index).ratio / mInitialScale;
            float rightOffset = mList.get(index - 1).ratio / mInitialScale;
            float nextViewScale = (1 - position) * leftOffset + position * rightOffset;

            mPager.getLayoutParams().height = (int) (mHeight * (nextViewScale));
            mPager.requestLayout();

        } else if (position < 0 && position >= -1) {
            int index = mPages.indexOf(view);
            float leftOffset = mList.get(index).ratio / mInitialScale;
            float rightOffset = mList.get(index + 1).ratio / mInitialScale;
            float nextViewScale = (1 + position) * leftOffset + Math.abs(position) * rightOffset;

            mPager.getLayoutParams().height = (int) (mHeight * (nextViewScale));
            mPager.requestLayout();
        }
    }
}
