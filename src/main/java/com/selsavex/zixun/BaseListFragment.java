/*
 * onCreateView inflates the layout and binds it with ButterKnife, onViewCreated calls
 * setupRecyclerView, and onDestroyView cancels pending reminders and unbinds. The accessors return
 * null unless a subclass overrides them, so callers must handle null.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavavo.meitu.R;

/**
 * 列表页基类：填充布局并绑定视图，视图建好后设置列表；子类提供列表、刷新控件和加载更多
 */
public abstract class BaseListFragment<P> extends Fragment {

    public Unbinder unbinder;

    /** 默认布局：下拉刷新包着列表，右下角回到顶部按钮 */
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Kept so that onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the bound views are set when the list is configured.
        setupRecyclerView();
    }

    /** 列表的布局和滚动监听 */
    public void setupRecyclerView() {
    }

    public View getRecyclerView() {
        return null;
    }

    public PullToRefreshLayout getRefreshLayout() {
        return null;
    }

    /** 取消还没显示的刷新提示 */
    public void cancelPendingReminder() {
    }

    /** 列表滑到底部时加载下一页 */
    public void onLoadMoreRequested() {
    }

    @Override
    public void onDestroyView() {
        // Called before unbind, while the bound views are still set.
        cancelPendingReminder();
        // unbinder is null if a subclass's onCreateView did not bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
