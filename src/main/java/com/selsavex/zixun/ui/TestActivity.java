/*
 * Screen that toggles a LeftMsgFragment in the ff container from the add button. currentFragment
 * is the only state: expandBtn adds a fresh fragment when it is null and removes and clears it
 * otherwise. The back button closes an open fragment through the same toggle before it lets the
 * activity close.
 */
package com.selsavex.zixun.ui;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.cases.LeftMsgFragment;
import com.quavavo.meitu.R;

public class TestActivity extends BaseActivity {
    @BindView(R.id.add_btn)
    public ImageView addBtn;

    /**
     * Null whenever no fragment is attached; expandBtn uses this to choose between adding and
     * removing.
     */
    public LeftMsgFragment currentFragment;

    @OnClick(R.id.add_btn)
    public void expandBtn() {
        if (currentFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Each open creates a new fragment instance with fixed arguments, so nothing from an
            // earlier open is reused.
            currentFragment = LeftMsgFragment.newInstance("2177", "北海之约");
            transaction.add(R.id.ff, currentFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();
            currentFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (currentFragment == null) {
            super.onBackPressed();
        } else {
            // With a fragment open, back removes it through the toggle instead of closing the
            // activity.
            expandBtn();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }
}
