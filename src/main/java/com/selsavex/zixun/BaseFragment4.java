/*
 * Subclasses get tab data through onBindData and override the title bar actions they need.
 */
package com.selsavex.zixun;

import androidx.fragment.app.Fragment;

/**
 * 首页标签里的页面基类：标签切换时把该页的数据交给它；页面里的 zixun://zixun_app 动作中，
 * 需要登录时打开登录页，其余在标签页里不做事
 */
public abstract class BaseFragment4 extends Fragment implements TitleBarActions {

    /**
     * Uses the runtime simple class name, so each subclass gets its own tag; a subclass named
     * HomeTab gets "HomeTab".
     */
    public final String TAG = getClass().getSimpleName();

    /** 标签页切到这一页时带来的数据 */
    public void onBindData(Object data) {
    }

    /** 统计用的页面标识 */
    public String getPageKey() {
        return "";
    }

    @Override
    public void sign() {
        LinkRouter.openLogin(getContext());
    }

    @Override
    public void goBack() {
    }

    @Override
    public void collects() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void upload() {
    }
}
