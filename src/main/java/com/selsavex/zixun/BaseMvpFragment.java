/*
 * Fragment base whose view lifetime brackets an event-bus subscription. onViewCreated registers it
 * before initData and initViews, and every event goes to onLoginEvent and then to onResult.
 * onDestroyView unregisters first, then disposes requests and unbinds views. onDestroy detaches
 * presenter, which stays null unless a subclass assigns it.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带 Presenter 的碎片页面：加载布局并绑定视图，然后依次 initData、initViews；
 * 视图销毁时解绑并取消 addDisposable 加入的请求
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView3 {

    public final String tag = getClass().getSimpleName();

    public P presenter;

    public Unbinder unbinder;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Kept as one field instance so that unregister removes exactly the object that register
     * added.
     */
    private final EventBus.Subscriber eventSubscriber = event -> {
        onLoginEvent(event);
        onResult(event);
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(eventSubscriber);
        initData();
        initViews();
    }

    /** 统计用的页面名 */
    /** 进度由页面自己显示；默认不显示（也决定了同时实现网页代理的子类用哪一个） */
    public void showProgress() {
    }

    public void hideProgress() {
    }

    /** 请求结束时收起进度 */
    public void hideProgress2() {
        hideProgress();
    }

    public void showDialog(DialogFragment dialog) {
        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
    }

    public String getPageName() {
        return tag;
    }

    /**
     * 视图存在期间事件总线上的事件（如登录结果）
     */
    public void onLoginEvent(Object event) {
    }

    /** 视图存在期间事件总线上的事件（旧页面用这个名字） */
    public void onResult(Object event) {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(eventSubscriber);
        disposables.dispose();
        // Null if onCreateView never ran; clearing it makes a repeated call skip unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public Context getContext2() {
        return getContext();
    }

    public String getStringRes(int resId) {
        return getString(resId);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment.
        // getView() is null before onCreateView and after onDestroyView.
        return (T) getView().findViewById(id);
    }

    public Context getAttachedContext() {
        return getContext();
    }

    /**
     * Returns the host activity, unlike getContext2 and getAttachedContext, which return the
     * fragment's context; all of them are null while detached.
     */
    public Context getHostContext() {
        return getActivity();
    }
}
