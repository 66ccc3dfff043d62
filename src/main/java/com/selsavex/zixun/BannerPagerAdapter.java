/*
 * Pages are built on demand from the banner list, and setData or setLoop replace the state and
 * notify the pager. Every page reports POSITION_NONE, so the pager rebuilds all visible pages
 * after each change.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.BannerAdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一张图，点击按广告地址打开；循环时页数放大，位置按图片数取余
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<BannerAdEntity.BannerBean> data = new ArrayList<>();
    private boolean loop;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        notifyDataSetChanged();
    }

    public void setData(List<BannerAdEntity.BannerBean> banners) {
        data.clear();
        // banners must not be null; its items are copied into the adapter's own list.
        data.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With loop on and 3 banners the pager sees 3000 pages, a single banner never loops, and
        // an empty list gives 0 pages.
        return loop && data.size() > 1 ? data.size() * 1000 : data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps an enlarged position back to a banner, so 1001 with 3 banners gives index 2; with
        // an empty list the count is 0, so no page is requested.
        final BannerAdEntity.BannerBean banner = data.get(position % data.size());
        JiaSimpleDraweeView image = new JiaSimpleDraweeView(context);
        image.setImageUrl(banner.getImageUrl());
        // The click uses the banner captured when the page was built.
        image.setOnClickListener(v -> LinkRouter.open(context, banner.getAddress()));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces a rebuild of every page on each notify, so replaced data never stays on screen.
        return POSITION_NONE;
    }
}
