/*
 * Base class for dialog fragments that show as a bottom sheet, with a presenter, view binding,
 * event-bus delivery and page tracking. onCreate fetches the tracker, then calls createPresenter
 * and then initData. onCreateDialog inflates the subclass layout, binds it and subscribes to the
 * event bus, then runs initEvents and initViews before setting the content. The show listener
 * opens the sheet to full height. onResume and onPause start and end page tracking, and
 * onDestroyView unbinds the views and disposes the subscriptions.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaBottomSheetDialog;
import com.quavavo.meitu.R;
import com.segment.analytics.ObjectInfo;

/**
 * 底部弹窗 fragment 基类
 */

public abstract class BaseFragment2<P extends BasePresenter> extends BaseDialogFragment implements BaseView3 {

    /**
     * 订阅管理
     */
    public CompositeDisposable disposables;

    /**
     * 解绑ButterKnife
     */
    public Unbinder unbinder;

    /**
     * presenter
     */
    public P presenter;

    /**
     * 分析跟踪器
     */
    public AnalyticsTracker tracker;

    /**
     * 页面跟踪是否已开启
     */
    public boolean isPageTracked = false;

    /**
     * 是否跳过在{@link #onResume()}中自动跟踪{@code true}
     */
    public boolean skipTrackingOnResume = false;

    /**
     * 视图
     */
    public View rootView;

    public BaseFragment2() {
        getClass().getSimpleName();
    }

    /**
     * Registered as the show listener in onCreateDialog, so the sheet is sized only once the
     * dialog is displayed.
     */
    private void onDialogShown(DialogInterface dialog) {
        setupBottomSheet(dialog);
    }

    /**
     * Subscriber for subscribeEvents; it runs on the main thread because of observeOn.
     */
    private void onResult(Object object) throws Exception {
        if (object != null) {
            onDataReceived(object);
        }
    }

    @Override
    public void showProgress() {
        // Does nothing unless this sheet is currently showing and the host is a BaseActivity,
        // which owns the progress dialog.
        if (getDialog() != null && getDialog().isShowing() && getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void hideProgress() {
        if (getDialog() != null && getDialog().isShowing() && getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracking methods skip their work when tracker is null, so it is set here before the
        // first onResume.
        this.tracker = MyApp.getInstance().getTracker();
        // Order matters: subclasses may use the presenter inside initData.
        createPresenter();
        initData();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        JiaBottomSheetDialog dialog = new JiaBottomSheetDialog(getContext(), R.style.BottomSheetDialogStyle);
        // Resizes the window for the soft keyboard so input fields in the sheet are not hidden
        // behind it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Inflated with no parent; the view is attached later through setContentView.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        // Binding comes before initEvents and initViews, which work with the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        dialog.setCancelable(true);
        dialog.setOnShowListener(this::onDialogShown);
        // The subscription is held in the lazily created composite and disposed in onDestroyView,
        // so events stop once the view is gone.
        addDisposable(subscribeEvents()); // 订阅事件
        initEvents();
        initViews();
        // Content is set only after the views are initialised.
        dialog.setContentView(rootView);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Both fields are nulled after release, so a repeated call does not unbind or dispose
            // twice; any exception is only printed.
            if(unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
            if(disposables != null){
                disposables.dispose();
                disposables = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startPageTracking in onResume; isPageTracked keeps each start matched by one
        // end.
        endPageTracking();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses set skipTrackingOnResume when they call startPageTracking themselves, for
        // example after their object id is known.
        if (!skipTrackingOnResume) {
            startPageTracking();
        }
        // Runs on every resume, so the send button follows any input restored while the sheet was
        // paused.
        updateSendButtonState();
    }

    /**
     * initData 之前建立 presenter
     */
    public void createPresenter() {
    }

    /**
     * 每次显示时按输入内容设置发送按钮
     */
    public void updateSendButtonState() {
    }

    /**
     * 关闭弹窗
     */
    public void publishComment() {
        // Default behaviour only dismisses; subclasses that really publish override this.
        dismiss();
    }

    public Context getContext2() {
        return getContext();
    }

    public Resources getDecorationContext() {
        return getResources();
    }

    public String getStringRes(int resId) {
        return getString(resId);
    }

    public String getStringWithArgs(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * 开启统计监听
     */
    public void startPageTracking() {
        // isPageTracked makes repeated starts harmless: two resumes without a pause send
        // onPageStart once.
        if (!isPageTracked && tracker != null) {
            ObjectInfo info = new ObjectInfo();
            // The default getObjectId returns an empty string, so no id is attached unless a
            // subclass supplies one.
            if(!TextUtils.isEmpty(getObjectId())){
                info.putObjectId(getObjectId());
            }
            tracker.onPageStart(getPageName(), null, info);
            isPageTracked = true;
        }
    }

    /**
     * 结束统计监听
     */
    public void endPageTracking() {
        if (isPageTracked && tracker != null) {
            ObjectInfo info = new ObjectInfo();
            if(!TextUtils.isEmpty(getObjectId())){
                info.putObjectId(getObjectId());
            }
            tracker.onPageEnd(getPageName(), info);
            isPageTracked = false;
        }
    }

    /**
     * 添加订阅事件
     */
    public final void addDisposable(Disposable disposable) {
        // A null disposable is ignored. The composite is recreated if onDestroyView has nulled it.
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public int getDialogTheme() {
        return R.style.BottomSheetDialogStyle;
    }

    /**
     * 以内容高度展开底部弹窗
     */
    public void setupBottomSheet(DialogInterface dialogInterface) {
        // The dialog must be an AppCompatDialog. Peek height is set to the full measured height, so
        // the whole content shows, and the sheet then opens expanded.
        View bottomSheet = ((AppCompatDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Using the measured content height as the peek height lets the whole content show when
        // the sheet opens.
        int height = bottomSheet.getMeasuredHeight();
        behavior.setPeekHeight(height);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * 订阅事件
     */
    public final Disposable subscribeEvents() {
        // Every event posted to the bus reaches this sheet, and null events are dropped in
        // onResult.
        return EventBus.getInstance().toObservable()
                .observeOn(MainScheduler.mainThread())
                .subscribe(this::onResult);
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 初始化事件
     */
    public abstract void initEvents();

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    /**
     * 返回事件对象标识符，用于页面统计
     */
    public String getObjectId(){
        return "";
    }

    /**
     * 返回页面名称。默认的未跟踪的页面名称
     */
    public String getPageName() {
        // Subclasses that do not override this all report under the same page name.
        return "untracked_page";
    }

    /**
     * 收到非空事件数据时回调，子类按需重写
     *
     * @param o 事件数据
     */
    public void onDataReceived(Object o) {
        // 在子类中处理
    }
}
