/*
 * Shows the user's saved collections as swipeable tabs, one page per entry. onCreate sets the
 * layout, then initViews2 sets up the header and finds the tab and pager views, then
 * setupViewPager loads the entries from AppPrefs and attaches the adapter. The adapter reads the
 * shared collects list for page count, titles and page content. Each page is a CollectFragment
 * that receives the entry's url and name as arguments.
 */
package com.selsavex.zixun.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.google.android.material.tabs.TabLayout;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.service.BackgroundTaskService;
import com.selsavex.zixun.CollectFragment;
import com.selsavex.zixun.TargetFragment;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.selsavex.zixun.model.user.CollectEntity;
import com.quavavo.meitu.R;

import java.util.List;

public class MyCollectsActivity extends HeadActivity implements View.OnClickListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Stays null until setupViewPager loads it, and getCount dereferences it, so the list must be
     * loaded before the adapter is attached.
     */
    public List<CollectEntity> collects = null;

    public class CollectsPagerAdapter extends FragmentPagerAdapter {

        public CollectsPagerAdapter(FragmentManager fm) {
            // With this behavior only the page on screen is moved to the resumed state, and
            // off-screen pages stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // the page, so each page's fragment is built here with that entry's url under
            // "HttpUrl" and its name under "TagName".
            CollectEntity entity = collects.get(position);
            CollectFragment collectFragment = new CollectFragment();
            Bundle arg = new Bundle();
            arg.putString("HttpUrl",entity.url);
            arg.putString("TagName",entity.collects_name);
            collectFragment.setArguments(arg);
            return collectFragment;
        }

        @Override
        public int getCount() {
            return collects.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return collects.get(position).collects_name;
        }
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        // Only the header's left image is handled, and it acts as the back button.
        switch (v.getId()) {
            case R.id.heade_left_img:
                onBackPressed();
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollects);
        // initViews2 must run before setupViewPager, because it assigns the viewPager and
        // tabLayout fields that setupViewPager uses.
        initViews2();
        setupViewPager();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void initViews() {
        super.initViews();
        leftImg.setVisibility(View.VISIBLE);
        titleText.setText("我的收藏");
        leftImg.setOnClickListener(this);
    }

    @SuppressWarnings("ConstantConditions")
    public final void setupViewPager() {
        // Schedules a BackgroundTaskService task for TargetFragment with a null third argument
        // before the collections are loaded.
        BackgroundTaskService.schedule(activity, TargetFragment.class, null);
        collects = AppPrefs.loadCollects();
        viewPager.setAdapter(new CollectsPagerAdapter(getSupportFragmentManager()));
        // Each tab's title comes from getPageTitle, which is the entry's collects_name.
        tabLayout.setupWithViewPager(viewPager);
    }

    public final void initViews2() {
        initViews();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpage);
    }
}
