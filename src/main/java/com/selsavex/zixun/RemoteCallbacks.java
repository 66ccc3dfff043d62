/*
 * Gives static and instance access to the ApiService from ApiClient. deliver runs an Observable2
 * request on the IO scheduler and hands its result or Error to a ResultCallback on the main
 * thread.
 */
package com.selsavex.zixun;

/**
 * 仓库的基类：通过 getApi() 访问服务器；请求结果交给 ResultCallback
 */
public class RemoteCallbacks {

    public static ApiService getService() {
        return ApiClient.createApiService();
    }

    /**
     * Instance form of getService, which subclasses can override.
     */
    public ApiService getApi() {
        return ApiClient.createApiService();
    }

    /**
     * 一次请求的结果：成功时带数据，失败时带错误
     */
    /** 对象请求：参数同 fetchEntity，经本实例的 api 发出 */
    public Observable2<com.selsavex.zixun.model.BaseEntity> requestEntity(java.util.Map<String, Object> params) {
        // Goes through getApi, so a subclass that overrides it changes the service used here.
        return getApi().fetchEntity(params);
    }

    public abstract static class ResultCallback<T, E> {
        public abstract void onRemoteResultSuccess(T data);

        public abstract void onRemoteResultFail(E error);
    }

    public abstract static class JiaResultCallback<T, E> extends ResultCallback<T, E> {
    }

    public abstract static class SVPResultCallback<T, E> extends ResultCallback<T, E> {
    }

    /**
     * 在IO线程请求、主线程回调；返回的 Disposable 可取消回调
     */
    public static <T> Disposable deliver(Observable2<T> call, final ResultCallback<T, Error> callback) {
        // Sets the executors on the given instance itself, replacing any set before. Disposing the
        // result only drops callbacks, because the source never checks it and the request still
        // completes.
        return call.subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ResultConsumer<T>() {
                    @Override
                    public void accept(T result) {
                        callback.onRemoteResultSuccess(result);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Error error) {
                        callback.onRemoteResultFail(error);
                    }
                });
    }
}
