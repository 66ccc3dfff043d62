/*
 * Wraps a producer callback that pushes values into an Emitter, runs it on the subscribe executor
 * or inline, and hands each value or error to consumer callbacks, posted to the observe executor
 * when one is set. subscribeOn and observeOn store executors on this same instance and return it,
 * so they apply to every later subscribe of it. Each subscribe call creates its own Disposable and
 * emitter and runs the source again, and callbacks are dropped once that Disposable reports
 * disposed. CALL_ADAPTER_FACTORY lets Retrofit build instances whose source executes the HTTP
 * call.
 */
package com.selsavex.zixun;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 一个小的异步数据流：subscribeOn 指定产生数据的线程，observeOn 指定回调线程。
 * ApiService 里返回 Observable2 的接口由 {@link #CALL_ADAPTER_FACTORY} 生成。
 */
public class Observable2<T> {

    public interface OnSubscribe<T> {
        void subscribe(Emitter<T> emitter) throws Exception;
    }

    public interface Emitter<T> {
        void onNext(T value);

        void onError(Throwable error);

        boolean isDisposed();
    }

    private final OnSubscribe<T> source;
    /**
     * Null means the source runs on the thread that calls subscribe.
     */
    private Executor subscribeExecutor;
    /**
     * Null means callbacks run on whatever thread emits.
     */
    private Executor observeExecutor;

    public Observable2(OnSubscribe<T> source) {
        this.source = source;
    }

    /** 订阅时调用 callable，结果作为唯一的值 */
    public static <T> Observable2<T> fromCallable(final java.util.concurrent.Callable<T> callable) {
        // Whatever the callable returns, even null, is emitted as the single value; an exception
        // it throws reaches the start runnable's catch and becomes an error.
        return new Observable2<>(emitter -> emitter.onNext(callable.call()));
    }

    public Observable2<T> subscribeOn(Executor executor) {
        this.subscribeExecutor = executor;
        return this;
    }

    public Observable2<T> observeOn(Executor executor) {
        this.observeExecutor = executor;
        return this;
    }

    /**
     * delayError is accepted for the callers' form; errors are delivered in order with the values.
     */
    public Observable2<T> observeOn(Executor executor, boolean delayError) {
        return observeOn(executor);
    }

    public Disposable subscribe() {
        // With no error consumer, errors from the source are only logged.
        return subscribe(result -> { });
    }

    public Disposable subscribe(ResultConsumer<? super T> onResult) {
        return subscribe(onResult, null);
    }

    public Disposable subscribe(final ResultConsumer<? super T> onResult, final ErrorConsumer onError) {
        // One Disposable per subscription; the emitter and every posted callback check it.
        final Disposable disposable = new Disposable();
        final Emitter<T> emitter = new Emitter<T>() {
            @Override
            public void onNext(final T value) {
                deliver(disposable, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An exception from the result consumer goes to onError wrapped as
                            // Error, or is rethrown unchecked when there is none; without an
                            // observe executor that rethrow happens inside source.subscribe and
                            // lands in the catch below, where it is only logged.
                            onResult.accept(value);
                        } catch (Exception e) {
                            if (onError == null) {
                                throw new RuntimeException(e);
                            }
                            onError.accept(new Error(e.getMessage(), e));
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                // This check comes before deliver, so an unhandled error is logged on the emitting
                // thread even after disposal.
                if (onError == null) {
                    Logger.e("Observable2", "unhandled error: " + error);
                    return;
                }
                deliver(disposable, new Runnable() {
                    @Override
                    public void run() {
                        // An Error passes through as is; any other Throwable, such as the
                        // adapter's HTTP exception, is wrapped with its message.
                        onError.accept(error instanceof Error ? (Error) error : new Error(error.getMessage(), error));
                    }
                });
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
        Runnable start = new Runnable() {
            @Override
            public void run() {
                // Anything the source throws, checked or not, is routed to emitter.onError instead
                // of escaping to the executor or caller.
                try {
                    source.subscribe(emitter);
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            }
        };
        // With no subscribe executor the source runs before subscribe returns, so inline callbacks
        // can fire before the caller holds the Disposable.
        if (subscribeExecutor != null) {
            subscribeExecutor.execute(start);
        } else {
            start.run();
        }
        return disposable;
    }

    private void deliver(final Disposable disposable, final Runnable action) {
        // Checked both before posting and when the posted task runs, so disposing between the two
        // still drops the callback.
        if (disposable.isDisposed()) {
            return;
        }
        if (observeExecutor == null) {
            action.run();
            return;
        }
        observeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!disposable.isDisposed()) {
                    action.run();
                }
            }
        });
    }

    /**
     * Retrofit: Observable2&lt;T&gt; 返回类型。非2xx的响应作为错误交给 ErrorConsumer。
     */
    public static final CallAdapter.Factory CALL_ADAPTER_FACTORY = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit ask the next factory for any other return type.
            if (getRawType(returnType) != Observable2.class) {
                return null;
            }
            // The return type must be parameterized, e.g. Observable2<LoginEntity>; its type
            // argument becomes the body type Retrofit converts to.
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Observable2<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Observable2<Object> adapt(final Call<Object> call) {
                    return new Observable2<>(new OnSubscribe<Object>() {
                        @Override
                        public void subscribe(Emitter<Object> emitter) throws Exception {
                            // A Retrofit Call can execute only once, so each subscription clones
                            // it; execute blocks whichever thread the source runs on.
                            Response<Object> response = call.clone().execute();
                            if (!response.isSuccessful()) {
                                // A non-2xx response becomes an error with a message like "HTTP
                                // 404 Not Found" through the start runnable's catch.
                                throw new Exception("HTTP " + response.code() + " " + response.message());
                            }
                            emitter.onNext(response.body());
                        }
                    });
                }
            };
        }
    };
}
