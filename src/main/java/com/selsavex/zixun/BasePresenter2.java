/*
 * Keeps a second reference to the view in mView and clears it together with the base view in
 * detachView.
 */
package com.selsavex.zixun;

/**
 * 只持有界面的 Presenter，数据来源由子类自己取
 */
public class BasePresenter2<M, V> extends BasePresenter<M, V> {

    public V mView;

    public BasePresenter2(V view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
        mView = null;
    }
}
