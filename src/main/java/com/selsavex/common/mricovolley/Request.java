/*
 * Abstract request that subclasses complete by parsing a raw NetworkResponse2 and delivering a
 * typed result, while errors go to the ErrorListener given at construction. A queue orders
 * instances by priority and then by the sequence number set through setSequence, and compareTo
 * reads both values. The default body is form-encoded from getParams with getParamsEncoding.
 * Subclasses change what is sent by overriding those hooks or getHeaders. finish hands the request
 * back to the RequestQueue bound through setRequestQueue.
 */
package com.selsavex.common.mricovolley;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.selsavex.zixun.NetworkResponse;
import com.selsavex.zixun.NetworkResponse2;
import com.selsavex.zixun.RequestQueue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base class for all network requests.
 * <p>
 *     所有网络请求的基类。
 * </p>
 * 描述：请求基础类
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    /**
     * The request method.
     * <p>
     *     请求方式。
     * </p>
     */
    public final int method;

    /**
     * URL of this request.
     * <p>
     *     请求的URL地址。
     * </p>
     */
    public final String url;

    /**
     * Listener interface for errors.
     * <p>
     *     错误回调监听。
     * </p>
     * @see NetworkResponse.ErrorListener
     */
    public final NetworkResponse.ErrorListener errorListener;

    /**
     *  Tag computed from the host of the URL.
     *  <p>
     *      根据URL的host计算出的标签。
     *  </p>
     */
    public final int trafficStatsTag;

    /**
     * Timeout time in milliseconds.
     * <p>
     *     请求超时时间（毫秒）。
     * </p>
     */
    public int timeoutMs;

    /**
     * Whether this request has been delivered.
     * <p>
     *     标识请求是否已经执行完毕。
     * </p>
     * @see #isDelivered()
     */
    public boolean delivered = false;

    /**
     * Whether this request has been canceled or not.
     * <p>
     *     标识请求是否已经取消。
     * </p>
     * @see #isCanceled()
     */
    public boolean canceled = false;

    /**
     * Opaque sequence number of this request, used to enforce FIFO ordering.
     * <p>
     *     用来对请求排队的序号。
     * </p>
     */
    public Integer sequence;

    /**
     * The request queue this request is associated with.
     * <p>
     *     该请求所绑定的请求队列。
     * </p>
     */
    public RequestQueue requestQueue;

    /**
     * Time at which the request was first marked.
     * <p>
     *     请求首次被标记的时间。
     * </p>
     */
    public long requestBirthTimeMs = 0;

    /**
     * Priority values.  Requests will be processed from higher priorities to
     * lower priorities, in FIFO order.
     * <p>
     *     请求的优先级。会按照优先级从高到低排序，相同优先级的请求按照先进先出的顺序。
     * </p>
     */
    public enum Priority {
        /**
         * Declaration order matters because compareTo uses ordinal(): LOW is 0 and IMMEDIATE is 3,
         * so reordering these constants changes queue order.
         */
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    /**
     * Creates a new request with the given URL and error listener.  Note that
     * the normal response listener is not provided here as delivery of responses
     * is provided by subclasses.
     * <p>
     *     根据传入的请求URL以及错误回调监听器构建新的请求。注意，请求返回的回调监听器没有在这里提供，
     *     它会由子类提供。
     * </p>
     * @param method 请求方式
     * @param url 请求URL地址
     * @param listener 错误响应监听器
     */
    public Request(int method, String url, NetworkResponse.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
        // The tag is computed once here, and since url is final it always matches the URL.
        this.trafficStatsTag = computeTrafficStatsTag(url);
    }

    /**
     * Computes a `trafficStatsTag` based upon a url's host field.
     * <p>
     *     根据请求URL的host计算标签。
     * </p>
     * @param url 请求URL地址
     * @return host的hashCode，没有host时为0
     */
    public static int computeTrafficStatsTag(String url) {
        String host = null;
        // A null or empty URL skips parsing and yields tag 0.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                // getHost returns null when the URL has no authority part, for example a bare
                // relative path, and that case also maps to 0.
                host = uri.getHost();
            }
        }
        // The tag is just String.hashCode of the host, so it can be negative and two different
        // hosts can share a tag.
        return (host != null) ? host.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Example: a tag of 255 prints as 0xff, while a negative tag prints as eight hex digits
        // because toHexString treats it as unsigned.
        String trafficTag = "0x" + Integer.toHexString(getTrafficStatsTag());
        // [X] marks a delivered request and [ ] one still pending; sequence prints as null if
        // setSequence was never called.
        result.append(delivered ? "[X] " : "[ ] ")
                .append(getUrl()).append(" ")
                .append(trafficTag).append(" ")
                .append(getPriority()).append(" ")
                .append(sequence);
        return result.toString();
    }

    /**
     * Registers a marker with the given tag.
     * <p>
     *     设置请求开始处理的时间。
     * </p>
     * @param tag 标记
     */
    public void addMarker(String tag) {
        // Zero means unset, so only the first marker records the birth time and later calls leave
        // it alone; elapsedRealtime is monotonic, so wall-clock changes do not move it.
        if (this.requestBirthTimeMs == 0) {
            this.requestBirthTimeMs = SystemClock.elapsedRealtime();
        }
    }

    public void setTimeoutMs(int time) {
        this.timeoutMs = time;
    }

    /**
     * Returns the raw POST or PUT body to be sent.
     * <p>
     *     返回POST或PUT请求中所需的原始body信息。
     * </p>
     * @return body内容
     * @throws AuthFailureError 在认证错误是抛出的错误信息
     */
    public byte[] getBody() throws AuthFailureError {
        // Returns null when getParams yields null or an empty map, so the default emptyMap means
        // no body; otherwise the pairs are encoded with the same charset that getBodyContentType
        // advertises.
        Map<String, String> params = getParams();

        if ((params != null) && (params.size() > 0)) {
            return encodeParameters(params, getParamsEncoding());
        }
        return null;
    }

    /**
     * Returns the content type of the POST or PUT body.
     * <p>
     *     返回POST或PUT请求中body信息的请求类型。
     * </p>
     * @return 请求类型（"application/x-www-form-urlencoded; charset=" 加上编码方式）
     */
    public String getBodyContentType() {
        // With the default encoding this yields application/x-www-form-urlencoded; charset=UTF-8,
        // and overriding getParamsEncoding changes this header and the body bytes together.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /**
     * Returns a list of extra HTTP headers to go along with this request. Can throw {@link
     * AuthFailureError} as authentication may be required to provide these values.
     * <p>
     *     用于返回这个请求的额外HTTP信息。在信息的认证过程中会抛出的错误
     * </p>
     * @return 请求的HTTP信息map
     * @throws AuthFailureError 在认证错误是抛出的错误信息
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null by default, meaning no extra headers; subclasses override this to add them.
        return null;
    }

    /**
     * Returns a Map of parameters for this request.  Can throw
     * {@link AuthFailureError} as authentication may be required to provide these values.
     * <p>
     *     返回请求中的参数列表。在信息的认证过程中会抛出的错误
     * </p>
     * @return 表示请求参数的map
     * @throws AuthFailureError 在认证错误是抛出的错误信息
     */
    public Map<String, String> getParams() throws AuthFailureError {
        // Empty by default, so getBody returns null unless a subclass supplies parameters.
        return Collections.emptyMap();
    }

    /**
     * Returns which encoding should be used when converting parameters into a raw POST or PUT body.
     * <p>
     *     返回将请求参数转换成POST或PUT的原始body信息的编码方式。
     * </p>
     * @return 编码类型（默认为"UTF-8"）
     * @see #getBody()
     */
    public String getParamsEncoding() {
        return "UTF-8";
    }

    /**
     * Priority values.  Requests will be processed from higher priorities to
     * lower priorities, in FIFO order.
     * <p>
     *     获取请求的优先级。默认返回中等优先级。
     * </p>
     * @return 优先级
     */
    public Priority getPriority() {
        // Every request is NORMAL unless a subclass overrides this; compareTo and toString call it
        // each time rather than caching a value.
        return Priority.NORMAL;
    }

    /**
     * Our comparator sorts from high to low priority, and secondarily by
     * sequence number to provide FIFO ordering.
     */
    @Override
    public int compareTo(Request<T> other) {
        // Example: this HIGH (2) against other NORMAL (1) gives 1 - 2 = -1, so this sorts first.
        // At equal priority, sequences 3 and 5 give -2, which keeps FIFO order. The equal branch
        // unboxes both Integer sequences, so both must be set through setSequence or a
        // NullPointerException is thrown.
        Priority left = this.getPriority();
        Priority right = other.getPriority();

        // High-priority requests are "lesser" so they are sorted to the front.
        // Equal priorities are sorted by sequence number to provide FIFO ordering.
        return left == right ?
                this.sequence - other.sequence :
                right.ordinal() - left.ordinal();
    }

    /**
     * Associates this request with the given queue. The request queue will be
     * notified when this request has finished.
     * <p>
     *     给该请求绑定队列，请求结束时通知该队列。
     * </p>
     * @param requestQueue 绑定的队列
     */
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        // Returns this for chaining; the stored queue is the one finish notifies, and a request
        // with no bound queue finishes without notifying anything.
        this.requestQueue = requestQueue;
        return this;
    }

    public final Request<?> setSequence(int sequence) {
        // The int is autoboxed into the Integer field that compareTo subtracts to order requests
        // of equal priority.
        this.sequence = sequence;
        return this;
    }

    public final int getTimeoutMs() {
        // Stays 0 until setTimeoutMs is called, because the field has no initializer.
        return timeoutMs;
    }

    /**
     * Parses the raw network response into a response of the request's type.
     * <p>
     *     解析请求的网络响应信息。
     * </p>
     * @param response 请求对应的从服务器返回的响应
     * @return 解析后的结果
     */
    public abstract NetworkResponse<T> parseNetworkResponse(NetworkResponse2 response);

    /**
     * Converts <code>networkError</code> to a VolleyError type to be delivered to the
     * ErrorListener.
     * <p>
     *     转换网络错误为VolleyError
     * </p>
     * @param error 网络请求错误
     * @return 转换成VolleyError的消息
     */
    public VolleyError parseNetworkError(VolleyError error) {
        // Returns the error unchanged by default; subclasses may override this to wrap or replace
        // the error before it reaches deliverError.
        return error;
    }

    /**
     * Delivers error message to the ErrorListener that the Request was
     * initialized with.
     * <p>
     *     在已经初始化的请求中给错误监听发送错误信息。
     * </p>
     * @param error Error details
     */
    public void deliverError(VolleyError error) {
        // With no listener the error is dropped silently.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Delivers the parsed response; implemented by subclasses.
     * <p>
     *     由子类实现，分发解析后的响应。
     * </p>
     * @param response 解析后的响应
     */
    public abstract void deliverResponse(T response);

    /**
     * Mark this request as canceled.
     * <p>
     *     标记当前请求取消。
     * </p>
     */
    public void cancel() {
        // Only raises the flag that isCanceled reports; this method itself does not touch the
        // queue or the listeners.
        canceled = true;
    }

    /**
     * Returns true if this request targeted for cancel.
     * <p>
     *     当请求需要取消时返回true。
     * </p>
     */
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * @return The request traffic tag computed from the URL host.
     * <p>
     *     返回根据URL的host计算出的标签。
     * </p>
     */
    public int getTrafficStatsTag() {
        return trafficStatsTag;
    }

    /**
     * Marks this request as finished and notifies the bound queue.
     * <p>
     *     标记该请求已经执行完毕，并通知绑定的队列。
     * </p>
     * @param tag 标记
     */
    public void finish(final String tag) {
        if (requestQueue != null) {
            // Passes this request to the queue bound in setRequestQueue; a request with no bound
            // queue skips the notification.
            requestQueue.onRequestFinished(this);
        }
    }

    public boolean isDelivered() {
        return delivered;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** Returns the raw body for this request. */
    @Deprecated
    public byte[] getLegacyBody() throws AuthFailureError {
        // Mirrors getBody but reads getLegacyParams and getLegacyParamsEncoding, and also returns
        // null for a null or empty map.
        Map<String, String> params = getLegacyParams();
        if (params != null && params.size() > 0) {
            return encodeParameters(params, getLegacyParamsEncoding());
        }
        return null;
    }

    /** Returns the content type for the POST or PUT body. */
    @Deprecated
    public String getLegacyBodyContentType() {
        return getBodyContentType();
    }

    /** Returns a Map of POST parameters. */
    @Deprecated
    public Map<String, String> getLegacyParams() throws AuthFailureError {
        return getHeaders();
    }

    /** Returns the charset for the POST or PUT body. */
    @Deprecated
    public String getLegacyParamsEncoding() {
        // Delegates to getParamsEncoding, so overriding that method also changes how the legacy
        // body is encoded.
        return getParamsEncoding();
    }

    public final byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            // Each key and value is URL-encoded and every pair, the last included, ends with '&'.
            // For example {a=1, b="x y"} becomes "a=1&b=x+y&", with pairs in the map's iteration
            // order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            // The same charset name drives both the URL escapes and the final byte conversion.
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unknown charset name becomes an unchecked RuntimeException, so getBody callers
            // never see a checked encoding exception.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
}
