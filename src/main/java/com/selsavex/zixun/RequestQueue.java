/*
 * Performs each added request on one background thread, parses the reply or the error there, then
 * posts the outcome to the main thread for delivery. Because the executor has a single thread,
 * requests run strictly one after another in the order they were added. The current set holds each
 * request from add until onRequestFinished removes it. A request cancelled before its result
 * reaches the main thread is finished without getting either callback.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import com.selsavex.common.mricovolley.Request;
import com.selsavex.common.mricovolley.VolleyError;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求队列：请求按加入的顺序在后台线程发出（经 UrlConnectionStack），解析后的结果在主线程交给请求
 */
public class RequestQueue {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final NetworkExecutor network = new NetworkExecutor(new UrlConnectionStack());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger sequence = new AtomicInteger();
    private final Set<Request<?>> current = Collections.synchronizedSet(new HashSet<>());

    public <T> Request<T> add(final Request<T> request) {
        request.setRequestQueue(this);
        // Sequence numbers start at 1 and grow by one per add, so the third request added gets 3.
        request.setSequence(sequence.incrementAndGet());
        current.add(request);
        executor.execute(() -> {
            NetworkResponse<T> response;
            try {
                response = request.parseNetworkResponse(network.performRequest(request));
            } catch (VolleyError e) {
                // A VolleyError from performing or parsing becomes an error response, so the
                // main-thread step always has an outcome to deliver.
                response = NetworkResponse.error(request.parseNetworkError(e));
            }
            final NetworkResponse<T> parsed = response;
            mainHandler.post(() -> {
                // Cancellation is checked on the main thread just before delivery, so a request
                // cancelled while its network call was running still gets no callback.
                if (request.isCanceled()) {
                    request.finish("canceled");
                    return;
                }
                if (parsed.isSuccess()) {
                    request.deliverResponse(parsed.result);
                } else {
                    request.deliverError(parsed.error);
                }
                request.finish("done");
            });
        });
        return request;
    }

    /** 请求结束（送达或取消）后离开队列 */
    public <T> void onRequestFinished(Request<T> request) {
        // Removing a request that is no longer in the set does nothing.
        current.remove(request);
    }
}
