/*
 * Base for tab fragments. onViewCreated wires up the event bus and runs the setup hooks, and
 * onDestroyView unwires it, so the bus subscription lasts exactly as long as the view.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 标签页的基类：加载布局，然后依次 createPresenter、initView、initViews、setupMenuList、
 * initPresenter、loadData；视图存在期间接收事件总线的事件
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView3 {

    public P presenter;

    /**
     * Taken from MyApp when the fragment object is built; analyticsTracker below is the same
     * object under another name.
     */
    public AnalyticsTracker track = MyApp.getInstance().getTracker();

    public AnalyticsTracker analyticsTracker = track;

    /**
     * A single subscriber instance lives as long as the fragment, so unregister removes the very
     * object that register added.
     */
    private final EventBus.Subscriber subscriber = new EventBus.Subscriber() {
        @Override
        public void onEvent(Object event) {
            onEventReceived(event);
        }
    };

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens before the hooks run, so an event may arrive while the presenter is
        // still being created.
        EventBus.getDefault().register(subscriber);
        createPresenter();
        initView();
        initViews();
        setupMenuList();
        initPresenter();
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Undoes the register call in onViewCreated, and a new view registers again later.
        EventBus.getDefault().unregister(subscriber);
        super.onDestroyView();
    }

    public void createPresenter() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void setupMenuList() {
    }

    public void initPresenter() {
    }

    public void loadData() {
    }

    public void onTopBar() {
    }

    public String getTabName() {
        return "";
    }

    public String getPageName() {
        return getTabName();
    }

    /**
     * 事件总线的事件，在发送的线程上调用
     */
    public void onEventReceived(Object event) {
    }
}
