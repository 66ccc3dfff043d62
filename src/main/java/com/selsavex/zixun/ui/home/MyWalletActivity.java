/*
 * Shows the user's wallet balances. During setup it creates the presenter and asks it for a
 * balance entity, then writes the total, decoration-loan and material-loan balances into three
 * text views. A click on the back control finishes the screen, and a click on the more-info link
 * opens a web page. A failed fetch leaves the text views as the layout shows them.
 */
package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.MyWalletPresenter;
import com.selsavex.zixun.MyWalletView;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.model.user.BalanceEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletView {

    @BindView(R.id.tv_jcdk_count)
    public TextView tvJcdkCount;
    @BindView(R.id.tv_zxdk_count)
    public TextView tvZxdkCount;
    @BindView(R.id.tv_all_count)
    public TextView tvAllCount;
    @BindView(R.id.ibtn_left)
    public RelativeLayout ibtnLeft;

    @Override
    public void initViews() {
        presenter = new MyWalletPresenter(this);
        // The result arrives through a callback, and the binding sets these view fields to null on
        // unbind. For that reason each view is null-checked before its text is set.
        presenter.fetchBalance(new RemoteCallbacks.ResultCallback<BalanceEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BalanceEntity value) {
                if (tvAllCount != null) {
                    // No formatting is applied: the balance is shown exactly as String.valueOf
                    // renders it.
                    tvAllCount.setText(String.valueOf(value.getBalance()));
                }
                if (tvZxdkCount != null) {
                    // The decoration-loan balance goes to tvZxdkCount and the material-loan
                    // balance to tvJcdkCount; swapping these lines would swap the displayed
                    // figures.
                    tvZxdkCount.setText(String.valueOf(value.getDecorationLoanBalance()));
                }

                if (tvJcdkCount != null) {
                    tvJcdkCount.setText(String.valueOf(value.getMaterialLoanBalance()));
                }
            }

            @Override
            public void onRemoteResultFail(Error exp) {

            }
        });
    }

    @Override
    public String getPageName() {
        return "page_my_wallet";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @OnClick({R.id.ibtn_left, R.id.tv_get_more_info})
    public void onViewClicked(View view) {
        // Both ids reach this method through the binding's debounced listeners; any other id falls
        // through and nothing happens.
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_get_more_info:
                startActivity(WebActivity.createIntentForUrl(this, "https://h5.portal.example/daikuan/"));
                break;
        }
    }

    @Override
    public void initData() {

    }
}
