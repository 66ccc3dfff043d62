/*
 * Sets up most pages. onCreate reads the open params, runs the status bar hook before the layout
 * is inflated, binds views with ButterKnife and subscribes to the event bus. It then calls
 * createPresenter, setupViews, initData and initViews in that order. onDestroy undoes this: it
 * unsubscribes, cancels the work added through addDisposable, detaches the presenter and unbinds
 * the views. The title bar helpers look views up by id and change them only when the view exists
 * with the expected type, so layouts without a title bar are left unchanged. Progress dialog and
 * keyboard helpers complete the class.
 */
package com.selsavex.zixun.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavex.zixun.AnalyticsTracker;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.CompositeDisposable;
import com.selsavex.zixun.Disposable;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.MyApp;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：设置布局并绑定视图，接收事件总线的事件，依次调用 initData 和 initViews
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements EventBus.Subscriber {

    /**
     * Uses the runtime subclass's simple name, so each page logs under its own class name.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Fetched once, when the page object is constructed; tracker below refers to the same object
     * under a second name.
     */
    public AnalyticsTracker analytics = MyApp.getInstance().getTracker();

    public AnalyticsTracker tracker = analytics;

    public P presenter;

    public Unbinder unbinder;

    /**
     * Collects the subscriptions handed to addDisposable so that onDestroy can cancel them all
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** 页面的打开参数（JSON），来自 open_params_key */
    public String openParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the page is already finishing, none of the later setup or hooks run; onDestroy then
        // finds a null unbinder and presenter, which its null checks allow for.
        if (isFinishing()) {
            return;
        }
        // Null when the intent carries no such extra, so subclasses must check it before parsing.
        openParams = getIntent().getStringExtra("open_params_key");
        // Runs before setContentView, so subclasses can adjust the window before the content is
        // inflated.
        initStatusBar();
        setContentView(getLayoutId());
        // Binding needs the inflated content, so it must follow setContentView; fields annotated
        // in subclasses stay null until this line.
        unbinder = ButterKnife.bind(this);
        // Registered before any subclass hook runs and unregistered first in onDestroy, so the
        // page is subscribed for its whole working life.
        EventBus.getDefault().register(this);
        // The order matters: createPresenter sees bound views, setupViews can use the presenter,
        // and initData prepares the data that initViews then shows.
        createPresenter();
        setupViews();
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes first so that no event reaches reloadPage while the page's views and
        // presenter are being released.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled because a ButterKnife binding throws IllegalStateException when unbound a
            // second time, as the generated bindings show; a repeated onDestroy then skips this
            // step.
            unbinder = null;
        }
        super.onDestroy();
    }

    /** 页面销毁时取消 */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public abstract int getLayoutId();

    /** 页面标题；没有时为 null */
    public String getPageTitle() {
        return null;
    }

    public abstract void initViews();

    /**
     * initViews 之前准备数据
     */
    public void initData() {
    }

    /**
     * 视图绑定之后建立 presenter
     */
    public void createPresenter() {
    }

    /**
     * 视图绑定之后、initData 之前调用
     */
    public void setupViews() {
    }

    /**
     * 事件总线上的事件，在发送的线程上调用；默认交给 reloadPage
     */
    @Override
    public void onEvent(Object event) {
        // The event is passed on untyped, so a page that overrides reloadPage receives every event
        // posted and must check the event's class itself.
        reloadPage(event);
    }

    /**
     * 事件（如登录结果）到达时页面刷新自己
     */
    public void reloadPage(Object event) {
    }

    /* 标题栏：title_bar 内左按钮 left_head_btn、标题 center_view、标志 logo、右按钮 right_head_btn */

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title also goes into the custom title bar's center view when that view is a
        // TextView; layouts without one keep only the framework title.
        View center = findViewById(com.quavavo.meitu.R.id.center_view);
        if (center instanceof TextView) {
            ((TextView) center).setText(title);
        }
    }

    public void setHeadBackgroundColor(int colorRes) {
        View bar = findViewById(com.quavavo.meitu.R.id.title_bar);
        if (bar != null) {
            // colorRes is a color resource id resolved through ContextCompat, not a packed color
            // value; the same holds for the other color setters.
            bar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void hideLogo() {
        View logo = findViewById(com.quavavo.meitu.R.id.logo);
        if (logo != null) {
            logo.setVisibility(View.GONE);
        }
    }

    public void setHeadTitleColor(int colorRes) {
        View title = findViewById(com.quavavo.meitu.R.id.center_view);
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setLeftHeadIcon(Drawable icon) {
        setHeadIcon(com.quavavo.meitu.R.id.left_head_btn, icon);
    }

    public void setRightHeadIcon(Drawable icon) {
        setHeadIcon(com.quavavo.meitu.R.id.right_head_btn, icon);
    }

    /**
     * Shared by both icon setters; nothing happens when the id is missing or the view is not an
     * ImageView, for example when right_head_btn is a text button.
     */
    private void setHeadIcon(int id, Drawable icon) {
        View button = findViewById(id);
        if (button instanceof ImageView) {
            ((ImageView) button).setImageDrawable(icon);
        }
    }

    public void setLeftHeadClickListener(View.OnClickListener listener) {
        View button = findViewById(com.quavavo.meitu.R.id.left_head_btn);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    public void setRightHeadClickListener(View.OnClickListener listener) {
        View button = findViewById(com.quavavo.meitu.R.id.right_head_btn);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    public void setNavIcon(Drawable icon) {
        setLeftHeadIcon(icon);
    }

    /**
     * right_head_btn may be an icon or text depending on the layout, so the text setters apply
     * only when it is a TextView.
     */
    public void setRightText(String text) {
        View button = findViewById(com.quavavo.meitu.R.id.right_head_btn);
        if (button instanceof TextView) {
            ((TextView) button).setText(text);
        }
    }

    public void setRightTextColor(int colorRes) {
        View button = findViewById(com.quavavo.meitu.R.id.right_head_btn);
        if (button instanceof TextView) {
            ((TextView) button).setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setLeftHeadEnabled(boolean enabled) {
        View button = findViewById(com.quavavo.meitu.R.id.left_head_btn);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public TextView getRightText() {
        // Callers may use this only on layouts whose right_head_btn is a TextView; when the id is
        // absent it returns null.
        return findViewById(com.quavavo.meitu.R.id.right_head_btn);
    }

    /** 左侧返回按钮 */
    public void setNavIconVisibility(int visibility) {
        View button = findViewById(com.quavavo.meitu.R.id.left_head_btn);
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    public void setRightHeadVisibility(int visibility) {
        View button = findViewById(com.quavavo.meitu.R.id.right_head_btn);
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public String getPageName() {
        // Empty by default; pages that report a name override it, as CaseDetailActivity does.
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
        // The dialog is built once and reused, so repeated calls never stack dialogs; it cannot be
        // cancelled by the user, so every show needs a matching dismissProgress.
        if (progressDialog == null) {
            progressDialog = new android.app.Dialog(this, com.quavavo.meitu.R.style.ProgressDialogTheme);
            progressDialog.setContentView(com.quavavo.meitu.R.layout.progressbar_layout);
            progressDialog.setCancelable(false);
        }
        // Showing a dialog on a finishing activity can fail with a window error, so the show is
        // skipped then; the dialog is still created.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void showProgress() {
        showProgressDialog();
    }

    /** 带提示文字的进度框 */
    public void showProgressWithText(String text) {
        showProgressDialog();
        // The label is set after the dialog is shown; because the dialog is reused, a later plain
        // showProgress still displays this text.
        View label = progressDialog.findViewById(com.quavavo.meitu.R.id.progress_text);
        if (label instanceof TextView) {
            ((TextView) label).setText(text);
        }
    }

    /** 显示对话框页面，以类名作标签 */
    public void showFragment(androidx.fragment.app.DialogFragment fragment) {
        // The tag is the fragment's simple class name, so two fragments of the same class share
        // one tag in the fragment manager.
        fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    public void hideProgress() {
        dismissProgress();
    }

    public void goLogin() {
        com.selsavex.zixun.LinkRouter.openLogin(this);
    }

    public void dismissProgress() {
        // Does nothing when no dialog was ever created or when it is already hidden.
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
