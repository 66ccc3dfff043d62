/*
 * Sends one request synchronously and packs the status, body and headers into a NetworkResponse2;
 * every failure leaves as a VolleyError subclass, so callers catch a single type.
 */
package com.selsavex.zixun;

import com.selsavex.common.mricovolley.NetworkError;
import com.selsavex.common.mricovolley.Request;
import com.selsavex.common.mricovolley.ServerError;
import com.selsavex.common.mricovolley.TimeoutError;
import com.selsavex.common.mricovolley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 用 HttpURLConnection 同步发出一个请求（地址的协议、主机和端口换成应用的服务器，和 Retrofit 的请求一样）；
 * 4xx、5xx 为 ServerError，超时为 TimeoutError，其余失败为 NetworkError
 */
public class UrlConnectionStack {

    public NetworkResponse2 performRequest(Request<?> request) throws VolleyError {
        try {
            URL url = new URL(request.getUrl());
            URL base = new URL(RetrofitProvider.getBaseUrl());
            // Keeps the request's path and query from getFile but takes the scheme, host and port
            // from the base URL; a base with no port gives -1, which means the scheme's default
            // port.
            url = new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The same timeout limits both the connect and each read.
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            Map<String, String> requestHeaders = request.getHeaders();
            if (requestHeaders != null) {
                for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Only method 1 with a non-null body is sent as POST; any other request keeps the
            // connection's default GET.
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
            // Codes of 400 and above carry their body on the error stream, which can be null, so
            // it is checked first.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        data.write(buffer, 0, n);
                    }
                }
            }
            Map<String, String> headers = new HashMap<>();
            // The status line appears under a null name and is skipped; one value is kept for each
            // header name.
            for (String name : connection.getHeaderFields().keySet()) {
                if (name != null) {
                    headers.put(name, connection.getHeaderField(name));
                }
            }
            NetworkResponse2 response = new NetworkResponse2(code, data.toByteArray(), headers);
            // The response is built first so that the ServerError carries the error code and body.
            if (code >= 400) {
                throw new ServerError(response);
            }
            return response;
        } catch (VolleyError e) {
            throw e;
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e.getMessage(), e);
        } catch (Exception e) {
            throw new NetworkError(e);
        }
    }
}
