package com.selsavex.zixun;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 每页一个 Fragment 的翻页适配器；第 position 页由子类的 ʻ(position) 给出
 */
public abstract class tc extends FragmentPagerAdapter {

    public tc(qc fm) {
        super(fm.manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public abstract Fragment ʻ(int position);

    @Override
    public Fragment getItem(int position) {
        return ʻ(position);
    }
}
