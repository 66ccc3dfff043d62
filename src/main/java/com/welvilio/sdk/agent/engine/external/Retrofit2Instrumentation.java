/*
 * Enqueues a Retrofit call through a wrapping callback. It logs the URL, status code and elapsed
 * milliseconds, or the failure, and then passes the result on to the app's callback.
 */
package com.welvilio.sdk.agent.engine.external;

import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.BaseEventInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 记录 Retrofit 异步请求的地址、状态和耗时
 */
public class Retrofit2Instrumentation {

    public static <T> void enqueue(Call<T> call, final Callback<T> callback) {
        // The clock starts and the URL is read before enqueueing, so time spent in the queue is
        // counted.
        final long start = System.nanoTime();
        final String url = call.request().url().toString();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                Welvilio.record(BaseEventInfo.EVENT_TYPE_NETWORK, url + " " + response.code() + " " + (System.nanoTime() - start) / 1000000L + "ms");
                callback.onResponse(c, response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                Welvilio.record(BaseEventInfo.EVENT_TYPE_NETWORK, url + " failed " + t);
                callback.onFailure(c, t);
            }
        });
    }
}
