/*
 * Base for pages that set up their own layout: it holds a presenter and detaches it from the view
 * on destroy, before the framework's own teardown runs.
 */
package com.selsavex.zixun.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavex.zixun.BasePresenter;

/**
 * 自己设置布局的页面的基类：持有 Presenter，销毁时解除
 */
public abstract class AbsActivity<P extends BasePresenter> extends AppCompatActivity {

    public P presenter;

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
