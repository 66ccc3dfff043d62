package com.selsavex.zixun;

/**
 * MVP里的P：持有数据来源 model 和界面 view；页面销毁时 detachView 取消所有请求
 */
public class BasePresenter<M, V> {

    public M model;
    public V view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public BasePresenter(V view) {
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
     * 请求结果在主线程交给 callback；detachView 时取消
     */
    public <T> void request(Observable2<T> call, RemoteCallbacks.ResultCallback<T, Error> callback) {
        addSubscription(RemoteCallbacks.deliver(call, callback));
    }

    public void detachView() {
        subscriptions.dispose();
        view = null;
    }
}
