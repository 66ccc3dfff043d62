/*
 * Shows one strategy as tabs over a ViewPager, with one page per category of the loaded
 * StrategyEntity. initViews parses openParams into StrategyOpenParams, closing the screen if that
 * fails. Otherwise it shows progress and asks the presenter to load the strategy by id. On success
 * the callback sets the title, installs a StrategyPagerAdapter, links the tabs to the pager and
 * selects the starting page from the requested step. The callback uses the views that initData
 * looks up, so those must be found before a load result arrives.
 */
package com.selsavex.zixun.ui.home.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.google.android.material.tabs.TabLayout;
import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.StrategyPresenter;
import com.selsavex.zixun.StrategyView;
import com.selsavex.zixun.model.StrategyEntity;
import com.selsavex.zixun.model.article.StrategyOpenParams;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.home.homepage.fragment.StrategyFragment;
import com.quavavo.meitu.R;

import java.util.HashMap;

public class StrategyActivity extends BaseActivity<StrategyPresenter> implements StrategyView, View.OnClickListener {

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public TextView titleView;

    public String strategyId;

    @Override
    public void onClick(View view) {
        // The click handling sits between onClickEventEnter and onClickEventEnd, so any new branch
        // belongs between those two calls.
        MethodInfo.onClickEventEnter(view, this);
        if (view.getId() == R.id.left_head_btn) {
            onBackPressed();
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Builds the request body for loadStrategy, with the single key "id" taken from strategyId;
     * initViews sets strategyId before calling this.
     */
    public HashMap<String, Object> buildRequestParams() {
        HashMap<String, Object> paramsNeedMap = new HashMap<>();
        paramsNeedMap.put("id", strategyId);
        return paramsNeedMap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strategy;
    }

    @Override
    public void initViews() {
        presenter = new StrategyPresenter(this);
        // A null result means openParams could not be turned into StrategyOpenParams, so there is
        // no id to request and the activity finishes at once.
        final StrategyOpenParams params = BitmapUtils.fromJson(openParams, StrategyOpenParams.class);
        if (params == null) {
            finish();
            return;
        }
        strategyId = params.getId();
        showProgress();
        // The anonymous callback captures the final params so it can read the requested step once
        // the response arrives.
        presenter.loadStrategy(buildRequestParams(), new RemoteCallbacks.ResultCallback<StrategyEntity, Error>() {

            @Override
            public void onRemoteResultSuccess(StrategyEntity response) {
                titleView.setText(response.getTitle());
                viewPager.setAdapter(new StrategyPagerAdapter(getSupportFragmentManager(), response));
                tabLayout.setupWithViewPager(viewPager);
                //设置第几步
                if (params.getDecorativeStep() - 1 >= 0 && params.getDecorativeStep() - 1 < response.getCategoryList().size()) {
                    viewPager.setCurrentItem(params.getDecorativeStep() - 1);
                } else if ((params.getDecorativeStep() - 1) < 0) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(response.getCategoryList().size() - 1);
                }

            }

            // A failed load is ignored, so the title stays unset and the pager has no adapter.
            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    @Override
    public void initData() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        titleView = findViewById(R.id.text_view6);
        findViewById(R.id.left_head_btn).setOnClickListener(this);
    }

    /**
     * Makes one page per category of the entity. A null entity gives zero pages, and a position
     * only reaches getItem when it is below getCount, so getItem never sees a null entity.
     */
    public static class StrategyPagerAdapter extends FragmentPagerAdapter {

        public StrategyEntity entity;

        public StrategyPagerAdapter(@NonNull FragmentManager fm, StrategyEntity entity) {
            super(fm);
            this.entity = entity;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return entity == null ? "" : entity.getCategoryList().get(position).getCategoryName();
        }

        @Override
        public int getCount() {
            return entity == null ? 0 : entity.getCategoryList().size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page gets a new StrategyFragment that holds only that category's strategy list.
            return StrategyFragment.newInstance(entity.getCategoryList().get(position).getStrategyList());
        }
    }
}
