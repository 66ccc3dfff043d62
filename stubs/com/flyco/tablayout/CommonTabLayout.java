/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (not served): a row of tabs titled by the tab
 * data; a tap or setCurrentTab selects a tab and tells the listener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.zixun.TabItem;
import com.selsavex.zixun.TabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    private TabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list is accepted here, unlike FlycoTabLayout, which throws IllegalStateException
     * for a null or empty list.
     */
    public void setTabData(ArrayList<TabItem> tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 24, 24, 24);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentTab(position));
            addView(tab);
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        select();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * This stub notifies the listener on every call, unlike FlycoTabLayout, which notifies it only
     * on a tap.
     */
    public void setCurrentTab(int position) {
        boolean again = position == currentTab;
        currentTab = position;
        select();
        if (listener != null) {
            if (again) {
                listener.onTabReselected(position);
            } else {
                listener.onTabSelected(position);
            }
        }
    }

    private void select() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentTab);
        }
    }
}
