package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import com.selsavex.common.mricovolley.NetworkError;
import com.selsavex.common.mricovolley.Request;
import com.selsavex.common.mricovolley.ServerError;
import com.selsavex.common.mricovolley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求队列：请求按加入的顺序在后台线程发出（地址的协议、主机和端口换成应用的服务器，和 Retrofit 的请求一样），
 * 解析后的结果在主线程交给请求
 */
public class RequestQueue {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger sequence = new AtomicInteger();
    private final Set<Request<?>> current = Collections.synchronizedSet(new HashSet<>());

    public <T> Request<T> add(final Request<T> request) {
        request.setRequestQueue(this);
        request.setSequence(sequence.incrementAndGet());
        current.add(request);
        executor.execute(() -> {
            NetworkResponse<T> response;
            try {
                response = request.parseNetworkResponse(perform(request));
            } catch (VolleyError e) {
                response = NetworkResponse.error(request.parseNetworkError(e));
            }
            final NetworkResponse<T> parsed = response;
            mainHandler.post(() -> {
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
        current.remove(request);
    }

    private static NetworkResponse2 perform(Request<?> request) throws VolleyError {
        try {
            URL url = new URL(request.getUrl());
            URL base = new URL(RetrofitProvider.getBaseUrl());
            url = new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            Map<String, String> requestHeaders = request.getHeaders();
            if (requestHeaders != null) {
                for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = request.getMethod() == 1 ? request.getBody() : null;
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        data.write(buffer, 0, n);
                    }
                }
            }
            Map<String, String> headers = new HashMap<>();
            for (String name : connection.getHeaderFields().keySet()) {
                if (name != null) {
                    headers.put(name, connection.getHeaderField(name));
                }
            }
            NetworkResponse2 response = new NetworkResponse2(code, data.toByteArray(), headers);
            if (code >= 400) {
                throw new ServerError(response);
            }
            return response;
        } catch (VolleyError e) {
            throw e;
        } catch (Exception e) {
            throw new NetworkError(e);
        }
    }
}
