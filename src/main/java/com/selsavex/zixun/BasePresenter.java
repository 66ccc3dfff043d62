/*
 * Presenter base holding a model and a view. request subscribes through RemoteCallbacks.deliver
 * and keeps the returned Disposable. It wraps the caller's callback so the view's progress is
 * hidden before either outcome is passed on. After detachView has cleared view, hideProgress finds
 * nothing to call.
 */
package com.selsavex.zixun;

/**
 * MVP里的P：持有数据来源 model 和界面 view；页面销毁时 detachView 取消所有请求
 */
public class BasePresenter<M, V> {

    public M model;
    public V view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public BasePresenter(V view) {
        // The model is left null, so the subclass gets its data itself.
        this(null, view);
    }

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    /**
     * 请求结果在主线程交给 callback；请求结束（成功或失败）先关掉页面的加载框；detachView 时取消
     */
    public <T> void request(Observable2<T> call, final RemoteCallbacks.ResultCallback<T, Error> callback) {
        addSubscription(RemoteCallbacks.deliver(call, new RemoteCallbacks.ResultCallback<T, Error>() {
            @Override
            public void onRemoteResultSuccess(T data) {
                hideProgress();
                callback.onRemoteResultSuccess(data);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                hideProgress();
                callback.onRemoteResultFail(error);
            }
        }));
    }

    private void hideProgress() {
        // The view may be a BaseView3 or a BaseActivity; any other type, or a null view after
        // detach, gets no call.
        if (view instanceof BaseView3) {
            ((BaseView3) view).hideProgress();
        } else if (view instanceof com.selsavex.zixun.ui.base.BaseActivity) {
            ((com.selsavex.zixun.ui.base.BaseActivity<?>) view).hideProgress();
        }
    }

    public void detachView() {
        subscriptions.dispose();
        view = null;
    }
}
