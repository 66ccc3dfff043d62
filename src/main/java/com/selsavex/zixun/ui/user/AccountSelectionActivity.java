/*
 * Lets the user pick one of several accounts to merge after a phone-number check. Each account
 * arrives inside a MergeAccountEntity passed through the intent and is shown as one tab backed by
 * an AccountSelectionFragment. When a fragment confirms, the chosen account is stored and the
 * presenter is asked to bind it. getParamsMap then reads the stored mobile, the merge random code
 * and the selected account. On success the flow either logs out and restarts at home, or reports
 * coins to collect and closes.
 */
package com.selsavex.zixun.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.zixun.AccountSelectionPresenter;
import com.selsavex.zixun.AccountSelectionView;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.CoinGetEvent;
import com.selsavex.zixun.HomeIntentFactory;
import com.selsavex.zixun.LoginStateEvent;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.account.AccountEntity;
import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.MergeResultEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.user.fragment.AccountSelectionFragment;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.meitu.R;

import java.util.HashMap;
import java.util.List;

public class AccountSelectionActivity extends BaseActivity<AccountSelectionPresenter> implements AccountSelectionView, AccountSelectionFragment.OnConfirmClickListener {

    @BindView(R.id.tab_layout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public JiaViewPager mViewPager;

    /**
     * The two extra keys must match the ones read back in initViews.
     */
    public static Intent newIntent(Context context, MergeAccountEntity mergeAccount, String mobile) {
        Intent intent = new Intent(context, AccountSelectionActivity.class);
        intent.putExtra("extra_data", mergeAccount);
        intent.putExtra("extra_mobile", mobile);
        return intent;
    }

    public MergeAccountEntity mergeAccount;
    public String mobile;
    public AccountEntity selectedAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_selection;
    }

    @Override
    public void initViews() {
        presenter = new AccountSelectionPresenter(this);
        mergeAccount = getIntent().getParcelableExtra("extra_data");
        mobile  = getIntent().getStringExtra("extra_mobile");
        // With no accounts the pager gets no adapter and the screen stays empty. The presenter is
        // still created, so back navigation keeps working.
        if(mergeAccount == null || mergeAccount.getAccountList() == null || mergeAccount.getAccountList().isEmpty()) {
            return;
        }

        mViewPager.setAdapter(new AccountTabAdapter(getSupportFragmentManager(), mergeAccount.getAccountList()));
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.account_selection));
        setNavIcon(ColorUtils.getDrawable(this, R.drawable.ic_back_nav));
        setLeftHeadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AccountSelectionActivity.class);
                finish();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void onConfirm(AccountEntity account) {
        // Stored before the request so that getParamsMap can read the bind type of this account.
        selectedAccount = account;
        presenter.bindAccount(new RemoteCallbacks.ResultCallback<MergeResultEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(MergeResultEntity result) {
                if(result.isSuccess()) {
                    // When a re-login is needed, the home navigation runs only as the callback of
                    // logout, after the session has been cleared.
                    if(result.needReLogin()) {
                        ToastUtils.show("绑定成功，请重新登录");
                        AppPrefs.logout(() -> navigateAfterBind());
                    } else {
                        ToastUtils.show("绑定成功，前往领取乐宅币");
                        // The coin event is posted before finish so that listeners on other
                        // screens learn about the reward.
                        AppEventBus.getDefault().post(new CoinGetEvent());
                        finish();
                    }
                } else {
                    // A failed result without a message produces no toast.
                    if(!TextUtils.isEmpty(result.getMessage())) {
                        ToastUtils.show(result.getMessage());
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }

            // The progress dialog is closed first. Then home is opened, a login-state change is
            // broadcast and this screen closes.
            private void navigateAfterBind() {
                AccountSelectionActivity.this.dismissProgress();
                startActivity(HomeIntentFactory.createIntent(AccountSelectionActivity.this));
                AppEventBus.getDefault().post(new LoginStateEvent());
                finish();
            }
        });
    }

    @Override
    public HashMap getParamsMap() {
        HashMap paramsMap = new HashMap();
        paramsMap.put("mobile", mobile);
        paramsMap.put("random_code", mergeAccount.getRandomCode());
        paramsMap.put("bind_type", selectedAccount.getBindType());
        paramsMap.put("bind_user_id", AppPrefs.getUserId());
        return paramsMap;
    }

    public static class AccountTabAdapter extends FragmentPagerAdapter {
        public final List<AccountEntity> accounts;
        public AccountTabAdapter(FragmentManager fm, List<AccountEntity> accounts) {
            super(fm);
            this.accounts = accounts;
        }

        @Override
        public int getCount() {
            // Tabs map one to one to the accounts; the list handed in is kept by reference, not
            // copied.
            return accounts.size();
        }

        @Override
        public Fragment getItem(int position) {
            return AccountSelectionFragment.newInstance(accounts.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only two labels exist. Position 0 gets the first, and every later position,
            // including a third or further account, gets the second.
            if(position == 0) {
                return "账号一";
            } else {
                return "账号二";
            }
        }
    }

}
