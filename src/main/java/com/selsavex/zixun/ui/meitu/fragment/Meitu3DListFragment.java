/*
 * Shows 3D design plans as a vertical list of cards, reusing the base meitu fragment's shared
 * list, adapter plumbing, presenter and paging state. On first display it loads labels and then
 * the list. Refresh resets the page index before fetching, and load-more fetches without resetting
 * it. Both go through the presenter with the base class's callback. Tapping a card opens its 3D
 * web page, and the bottom button opens a fixed web page.
 */
package com.selsavex.zixun.ui.meitu.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.MeituDetailPresenter;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.ui.meitu.Meitu3DWebActivity;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3D列表
 */
public class Meitu3DListFragment extends BaseMeituFragment {

    @BindView(R.id.banner)
    public ConvenientBanner mBanner;

    public static Meitu3DListFragment newInstance() {
        return new Meitu3DListFragment();
    }

    @OnClick(R.id.bottom_btn)
    public void makeYour3DPlan() {
        // Opens a fixed web page in WebActivity rather than a screen inside the app.
        startActivity(WebActivity.createIntentForUrl(getContext(), "https://h5.m.decor-app.example/page/vrsjcs.html"));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty list has no entry to open, so taps are ignored until data arrives.
        if (!meituList.isEmpty()) {
            MeituListEntity.MeituBean bean = meituList.get(position);
            // A negative request code means no result comes back to onActivityResult, so this acts
            // like a plain startActivity.
            startActivityForResult(Meitu3DWebActivity.newIntent(getContext(), bean.getUrl(), bean.getId()), -1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike loadData, this leaves pageIndex as it is, so the fetch continues from the current
        // page.
        fetchMeituList();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Labels are requested before the first list fetch.
        loadLabels();
        fetchMeituList();
    }

    @Override
    public void initData() {
        super.initData();
        // Adds 9dp of padding on the left and right of the list only, with no top or bottom
        // padding.
        int padding1 = DensityUtils.dpToPx(9);
        mRecyclerView.setPadding(padding1, 0, padding1, 0);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.grid_row_meitu_3d_list_item_layout, meituList) {

            @SuppressWarnings("unchecked")
            @Override
            public void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {
                ((JiaSimpleDraweeView) helper.getView(R.id.row_image)).setImageUrl(item.getThumb());
                // A blank layout string skips the call, so row_name keeps whatever text the row
                // already held.
                if (!TextUtils.isEmpty(item.getLayout())) {
                    helper.setText(R.id.row_name, item.getLayout());
                }
                // Collects the non-blank parts in order: area, genre, designer. For example, "A",
                // "B" and a blank designer give "A | B", and all blank gives an empty string.
                List joinList = new ArrayList();
                if (!TextUtils.isEmpty(item.getArea())) {
                    joinList.add(item.getArea());
                }
                if (!TextUtils.isEmpty(item.getGenre())) {
                    joinList.add(item.getGenre());
                }
                if (!TextUtils.isEmpty(item.getDesignName())) {
                    joinList.add(item.getDesignName());
                }
                helper.setText(R.id.row_name2, TextUtils.join(" | ", joinList));
            }
        };
    }

    @Override
    public View getEmptyView() {
        // Inflated without a parent, so the root's layout params come from the adapter's
        // container.
        return LayoutInflater.from(getContext()).inflate(R.layout.empty_view_meitu_3d_list, null);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public String getPageName() {
        return "page_3d_list";
    }

    @Override
    public void loadData() {
        // Restarts paging from the first page, then fetches the same way load-more does.
        pageIndex = 0;
        fetchMeituList();
    }

    /**
     * Assumes the base presenter is a MeituDetailPresenter, and the cast fails otherwise.
     */
    public final void fetchMeituList() {
        ((MeituDetailPresenter) presenter).loadMeituList(remoteCallback);
    }

    @Override
    public List<BannerAdEntity.BannerBean> getBannerList() {
        // Returns null, so this page gives no banner items.
        return null;
    }
}
