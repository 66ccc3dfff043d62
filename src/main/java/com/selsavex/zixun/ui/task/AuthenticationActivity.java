/*
 * Hosts the identity verification flow. initViews creates the presenter and asks it for the user's
 * verification result. It hides the loading view when the answer arrives and picks the first
 * fragment for the container from the status. The stored authenticResult is later handed to the
 * edit fragment by showEditFragment. showEditFragment and showResultFragment each replace whatever
 * the container holds. initData does nothing, and onResume and onPause only call the base class.
 */
package com.selsavex.zixun.ui.task;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.selsavex.zixun.ActivityInjector;
import com.selsavex.zixun.AuthenticationPresenter;
import com.selsavex.zixun.AuthenticationView;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.Lifecycle;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.task_center.AuthenticResult;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.task.fragment.AuthenticResultFragment;
import com.selsavex.zixun.ui.task.fragment.AuthenticationEditFragment;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.quavavo.meitu.R;

import java.util.HashMap;

public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter> implements AuthenticationView, Lifecycle {

    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;

    public AuthenticResult authenticResult;

    @Override
    public void initViews() {
        // The presenter must exist before the request below, so it is created here rather than in
        // initData.
        presenter = new AuthenticationPresenter(this);
        // Nothing goes into the container until the result arrives. On failure, the loading view
        // is hidden and the error message is shown instead of a fragment.
        presenter.getAuthenticResult(new RemoteCallbacks.JiaResultCallback<AuthenticResult, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(AuthenticResult result) {
                authenticResult = result;
                mLoadingView.setVisibility(View.GONE);
                int status = result.getVerifyStatus();
                BaseMvpFragment fragment = null;
                // Status maps to fragments as follows: -1 opens the edit form with no earlier
                // result; 0, 1 and 2 open the result screen with -1, 1 and 0. The argument
                // therefore does not equal the status. Any other status leaves fragment null.
                switch (status) {
                    case -1:
                        fragment = AuthenticationEditFragment.newInstance(null);
                        break;
                    case 0:
                        fragment = AuthenticResultFragment.newInstance(-1);
                        break;
                    case 1:
                        fragment = AuthenticResultFragment.newInstance(1);
                        break;
                    case 2:
                        fragment = AuthenticResultFragment.newInstance(0);
                        break;
                }
                // With an unmapped status nothing is added, so only the empty container stays
                // visible.
                if (fragment != null) {
                    FragmentTransaction transactor = getSupportFragmentManager().beginTransaction();
                    // add is used because the container is still empty at this point; the later
                    // swaps use replace.
                    transactor.add(R.id.container, fragment);
                    transactor.commit();
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error e) {
                mLoadingView.setVisibility(View.GONE);
                // When the error has no message, its toString text is shown so that the toast is
                // not blank.
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                Toast.makeText(AuthenticationActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initStatusBar() {
        ActivityInjector.setStatusBarTransparent(this, true);
    }

    @Override
    public void showEditFragment() {
        FragmentTransaction transactor = getSupportFragmentManager().beginTransaction();
        // This passes the result stored by the success callback. Before that callback runs, the
        // value is null, which is the same as the first-time edit case.
        transactor.replace(R.id.container, AuthenticationEditFragment.newInstance(authenticResult));
        transactor.commit();
    }

    @Override
    public void showResultFragment() {
        FragmentTransaction transactor = getSupportFragmentManager().beginTransaction();
        // This always passes -1, the same argument used for status 0.
        transactor.replace(R.id.container, AuthenticResultFragment.newInstance(-1));
        transactor.commit();
    }

    @Override
    public HashMap getExtraParams() {
        return null;

    }
}
