package com.selsavex.zixun.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavex.zixun.AnalyticsTracker;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.MyApp;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：设置布局并绑定视图，接收事件总线的事件，依次调用 initViews 和 initData
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements EventBus.Subscriber {

    public final String TAG = getClass().getSimpleName();

    public AnalyticsTracker analytics = MyApp.getInstance().getTracker();

    public AnalyticsTracker tracker = analytics;

    public P presenter;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        initStatusBar();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    /**
     * 事件总线上的事件，在发送的线程上调用
     */
    @Override
    public void onEvent(Object event) {
    }

    public String getPageName() {
        return "";
    }

    /**
     * 埋点的对象id
     */
    public String getObjectId() {
        return "";
    }

    public String getShareChannelName(int channel) {
        return "";
    }

    /**
     * 设置状态栏，在布局之前调用
     */
    public void initStatusBar() {
    }

    public Context getContext2() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    private android.app.Dialog progressDialog;

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new android.app.Dialog(this, com.quavavo.meitu.R.style.ProgressDialogTheme);
            progressDialog.setContentView(com.quavavo.meitu.R.layout.progressbar_layout);
            progressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void showProgress() {
        showProgressDialog();
    }

    public void hideProgress() {
        dismissProgress();
    }

    public void goLogin() {
        com.selsavex.zixun.LinkRouter.openLogin(this);
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 全屏显示，对话框盖在启动页上
     */
    public void prepareWindow() {
        Window window = getWindow();
        window.setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public androidx.fragment.app.FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Start-up hooks that SplashActivity runs after the privacy consent; pages add their own
     * modules and listeners here.
     */
    public void initBaseModules() {
    }

    public void initBaseListeners() {
    }
}
