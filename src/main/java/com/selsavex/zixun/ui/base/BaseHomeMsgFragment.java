package com.selsavex.zixun.ui.base;

import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.BasePresenter;

/**
 * 首页标签里的页面基类
 */
public abstract class BaseHomeMsgFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
}
