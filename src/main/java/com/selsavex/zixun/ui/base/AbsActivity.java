package com.selsavex.zixun.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.qc;

/**
 * 自己设置布局的页面的基类：持有 Presenter，销毁时解除
 */
public abstract class AbsActivity<P extends BasePresenter> extends AppCompatActivity {

    public P presenter;

    /** 本页的 Fragment 管理（qc） */
    public qc ʽˊ() {
        return new qc(getSupportFragmentManager());
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
