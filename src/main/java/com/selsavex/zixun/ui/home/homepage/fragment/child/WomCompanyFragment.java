/*
 * Shows a home-page section of recommended companies. It waits for location permission and
 * coordinates before it asks the HomePresenter for data, with a one-second fallback load. initData
 * sets up the list, the adapter and click tracking. initData2, run from the base class's
 * initViews, checks the permission, fills the title and schedules the fallback load. Results come
 * back through the inherited listCallback into showCompanies. That method fills the adapter only
 * when the list has at least three entries, and toggles emptyHandler to match. The more button and
 * item taps open links through LinkRouter.
 */
package com.selsavex.zixun.ui.home.homepage.fragment.child;

import android.Manifest;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.generic.RoundingParams;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.AfterPermissionGranted;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.HomePresenter;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.LocationCallback;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.NumberFormatUtils;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.RationaleDialog;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.model.home.company.WomCompanyBean;
import com.selsavex.zixun.model.home.company.WomCompanyListEntity;
import com.selsavex.zixun.ui.home.homepage.fragment.child.base.BaseHomeCommonFragment;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.meitu.R;
import com.segment.analytics.ObjectInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pub.devrel.easypermissions.AppSettingsDialog;

public class WomCompanyFragment extends BaseHomeCommonFragment<WomCompanyBean, WomCompanyListEntity> implements PermissionHelper.PermissionCallbacks {

    @BindView(R.id.text_view1)
    public TextView mTv;
    /**
     * Read by the delayed runnable in initData2; while it is true the fallback load is skipped. It
     * is created as false in initData, so it is null before initData has run.
     */
    public AtomicBoolean locatePending;

    @Override
    public void initData() {
        super.initData();

        // Set up after super.initData(), which calls loadPageData, so the flag exists before the
        // delayed runnable reads it.
        locatePending = new AtomicBoolean(false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getContext().getResources(), R.color
                .color_white, R.dimen.dp12, 0));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on entries with an empty or null shop link fall through and do nothing,
                // with no tracking event either.
                WomCompanyBean item = WomCompanyFragment.this.adapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.getShopLink())) {
                    if (tracker != null) {
                        ObjectInfo objectInfo = new ObjectInfo();
                        // The zero-based list position is sent as the clicked object id.
                        objectInfo.put("action_object_id", position);
                        tracker.track("recommend_company_click", getPageName(), objectInfo);
                    }
                    LinkRouter.open(getContext(), item.getShopLink());
                }
            }
        });
        adapter = new BaseQuickAdapter<WomCompanyBean, BaseViewHolder>(R.layout.list_row_wom_company_item_layout) {
            @Override
            public void convert(BaseViewHolder helper, WomCompanyBean item) {
                JiaSimpleDraweeView view = helper.getView(R.id.row_image);
                // Corner values of 5dp, 5dp, 0 and 0 are converted to pixels for the current
                // screen density before the rounding is applied to each row image.
                RoundingParams roundingParams = RoundingParams.ʻ(DensityUtils.dpToPx(5), DensityUtils.dpToPx(5), 0, 0);
                view.getHierarchy().ⁱ(roundingParams);
                view.setImageUrl(item.getCaseCoverImg());
                helper.setText(R.id.row_name, item.getShopName());
                // Both counts go through NumberFormatUtils.format with 2 as the second argument.
                // The formatted resource string is parsed as HTML, so any markup it contains is
                // rendered as styled text.
                helper.setText(R.id.row_count, Html.fromHtml(mContext.getResources().getString(R.string.wom_designer_count_format,
                        NumberFormatUtils.format(item.getCaseQty(), 2), NumberFormatUtils.format(item.getDesignerQty(), 2))));
                helper.setText(R.id.row_browse, Html.fromHtml(mContext.getResources().getString(R.string.wom_koubei_format,
                        item.getKoubei())));
            }
        };
        adapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void onMoreClick() {
        if (tracker != null) {
            tracker.track("recommend_company_more", getPageName(), null);
        }
        // The city pinyin fills the path, so a pinyin of "beijing" yields a link ending in
        // /zx/toutiao/beijing/.
        LinkRouter.open(getContext(), "https://h5.m.portal.example" + String.format("/zx/toutiao/%s/", AppPrefs.getCityPinyin()));
    }

    @Override
    public void initData2() {
        // Runs before the title is set. When permission is already granted and coordinates exist,
        // this alone triggers loadData.
        checkLocationPermission();
        if (mTv != null) {
            mTv.setText(String.format("%s口碑装修公司", AppPrefs.getCityName()));
            // The fallback runs one second later whether or not the location path has already
            // requested data. Only locatePending can suppress it.
            mTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!locatePending.get()) {
                        loadData();
                    }
                    if (mTv != null) {
                        // Clears any other queued copies of this same runnable, so the fallback
                        // does not repeat.
                        mTv.removeCallbacks(this);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Every load path converges here. The results go to listCallback, which the base class builds
     * in initViews before initData2 runs.
     */
    public final void loadData() {
        ((HomePresenter) presenter).requestData(listCallback);
    }

    // 已有坐标则直接加载，否则先定位再加载
    @AfterPermissionGranted(124)
    private void locate() {
        // A latitude of exactly 0 is treated as having no fix yet. The load then waits for the
        // next location callback instead of running immediately.
        if (LocationHelper.getInstance().getLatitude() == 0 || LocationHelper.getInstance().getLatitude() == 0) {
            LocationHelper.getInstance().registerCallback(new LocationCallback() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    LocationHelper.getInstance().setLatitude(bdLocation.ﾞ());
                    LocationHelper.getInstance().setLongitude(bdLocation.ⁱ());
                    LocationHelper.getInstance().getLocationInfo().reset();
                    // Unregisters itself after the first fix, so later location updates do not
                    // trigger further loads.
                    LocationHelper.getInstance().getLocationInfo().removeCallback(this);
                    loadData();
                }
            });
        } else {
            loadData();
        }
    }

    public void checkLocationPermission() {
        if (PermissionHelper.hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            locate();
        } else {
            // If the user declines the rationale, the empty action skips the permission request.
            // Only the delayed fallback then loads data.
            RationaleDialog.show(getActivity(), R.string.permission_request_tips_location,
                    () -> requestLocationPermission(), () -> {});
        }
    }

    private void requestLocationPermission() {
        // Request code 124 matches the one on the annotation of locate().
        PermissionHelper.request(this, getString(R.string.rationale_location), 124, Manifest.permission
                .ACCESS_FINE_LOCATION);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The permission is checked again rather than trusting the denied list. The settings
        // dialog is built only if location access is still missing.
        boolean locationGranted = PermissionHelper.hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (!locationGranted) {
            new AppSettingsDialog.b(this)
                    .ʽ("定位权限已被您拒绝")
                    .ʼ(R.string.permissions_need_prompt)
                    .ʻ()
                    .ⁱ();
        }
    }

    @Override
    public void showCompanies(WomCompanyListEntity resultEntity) {
        // A null or empty list leaves the adapter untouched and calls removeEmpty if
        // isEmptyViewShown() is true.
        if (resultEntity.getCompanyList() == null || resultEntity.getCompanyList().isEmpty()) {
            if (isEmptyViewShown()) {
                emptyHandler.removeEmpty(this);
            }
            return;
        }

        // Fewer than three entries, for example two, are handled like an empty result. The adapter
        // keeps whatever data it had before.
        if (resultEntity.getCompanyList().size() < 3) {
            if (isEmptyViewShown()) {
                emptyHandler.removeEmpty(this);
            }
            return;
        }

        // Three or more entries call addEmpty once if it has not already been called, then replace
        // the adapter's data.
        if (!isEmptyViewShown()) {
            emptyHandler.addEmpty(this);
        }
        adapter.setNewData(resultEntity.getCompanyList());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wom_company;
    }
}
