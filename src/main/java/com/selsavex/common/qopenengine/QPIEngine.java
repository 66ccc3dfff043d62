/*
 * Client engine that builds signed API URLs, sends them as JSON GET or POST requests with an 8000
 * ms timeout, and turns every outcome into an ApiResponse for a ResponseCallback. A signed call
 * runs requestSigned, then checkSignInfo, then buildSignedUrl, then dispatchRequest, which picks
 * GET or POST from useGet. buildResult unpacks replies and may RSA-decrypt them with the
 * provider's public key, while buildErrorResult turns transport failures into codes. Requests go
 * to the shared requestQueue, or straight to asyncDispatcher when sync is set.
 */
package com.selsavex.common.qopenengine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.selsavex.common.mricovolley.AuthFailureError;
import com.selsavex.common.mricovolley.NetworkError;
import com.selsavex.common.mricovolley.ParseError;
import com.selsavex.common.mricovolley.Request;
import com.selsavex.common.mricovolley.TimeoutError;
import com.selsavex.common.mricovolley.VolleyError;
import com.selsavex.zixun.ApiResponse;
import com.selsavex.zixun.ApiResult;
import com.selsavex.zixun.AuthInfoProvider;
import com.selsavex.zixun.EngineConfig;
import com.selsavex.zixun.HashUtil;
import com.selsavex.zixun.JsonObjectRequest;
import com.selsavex.zixun.NetworkResponse;
import com.selsavex.zixun.RequestQueue;
import com.selsavex.zixun.ResponseCallback;
import com.selsavex.zixun.RsaPublicKeyDecryptor;
import com.selsavex.zixun.Session;
import com.selsavex.zixun.SignInfoProvider;
import com.selsavex.zixun.StringRequest;
import com.selsavex.zixun.TrustAllHttps;
import com.selsavex.zixun.Volley;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

@Instrumented
public class QPIEngine {

    /**
     * The base Request Queue used for engine.
     * <p>
     *     基本的请求队列的引擎
     * </p>
     */
    public RequestQueue requestQueue;

    /**
     * When false, dispatchRequest splits the query string off and POSTs it as the body; when true,
     * the full URL is sent as a GET.
     */
    public boolean useGet = false;

    /**
     * Supplies the SignInfo whose salt_key signs requests and whose public_key decrypts RSA
     * replies; it is queried again on every call rather than cached.
     */
    public SignInfoProvider keyProvider;

    /**
     * Its getAuthInfo().toString() goes into every signed and auth URL and also starts the content
     * that sign hashes.
     */
    public AuthInfoProvider authProvider;

    /**
     * Sent as the sign_method query value; buildSignedUrl always passes MD5 to sign, whatever this
     * field holds.
     */
    public SignMethod signMethod = SignMethod.MD5;

    /**
     * Query parameter name under which buildSignedUrl sends a fresh UUID on each call.
     */
    public String requestIdKey = "request_id";

    /**
     * buildSignedUrl concatenates this with cmd without adding a separator, so any slash between
     * them must come from one of the two.
     */
    public String baseUrl;

    /**
     * Prefix joined to EngineConfig.API_PATH in buildAuthUrl; the scheme is then forced to https.
     */
    public String serverHost;

    /**
     * Runs requests directly through executeRequest when a send method is called with sync set,
     * bypassing requestQueue.
     */
    public TrustAllHttps asyncDispatcher;

    public enum SignMethod {
        MD5
    }

    public enum EncryptMethod {
        RSA
    }

    /**
     * Creates a {@link RequestQueue} for requests.
     * <p>
     *     创建一个 {@link RequestQueue} 用于请求。
     * </p>
     *
     * @param apiGateway api网关
     */
    public QPIEngine(Context context, String apiGateway, String serverHost, AuthInfoProvider authProvider, SignInfoProvider keyProvider) {
        // The fields are assigned before initRequestQueue runs, and that method also sets the
        // process-wide http.agent property.
        this.baseUrl = apiGateway;
        this.serverHost = serverHost;
        this.keyProvider = keyProvider;
        this.authProvider = authProvider;

        asyncDispatcher = new TrustAllHttps(true);

        // init the request queue
        requestQueue = initRequestQueue(context);
    }

    public void sendJson(String url, JSONObject jsonObject, final ResponseCallback callback) {
        // The callback receives code 0 with the raw reply JSON, not a parsed ApiResult, and it
        // must be non-null.
        doJsonRequest(url, jsonObject, callback, false);
    }

    public <T> String requestSigned(String cmd, String cmdBody, ResponseCallback<T> callback, Class<T> clz) {
        return requestSignedWithOptions(cmd, cmdBody, callback, clz, false);
    }

    /**
     * Returns null after checkSignInfo has already reported the failure through callback.
     * Otherwise it returns dispatchRequest's URL: the full URL for GET, or only the path for POST.
     * list picks parseArray into dataList over parseObject into data.
     */
    public <T> String requestSignedWithOptions(String cmd, String cmdBody, ResponseCallback<T> callback, Class<T> clz, boolean list) {
        SignInfo signInfo = keyProvider.getSignInfo();
        // false selects the salt_key check, which is the field signing needs.
        if (!checkSignInfo(callback, signInfo, false)) {
            return null;
        }

        String mergeUrl = buildSignedUrl(cmd, cmdBody, signInfo);
        return dispatchRequest(mergeUrl, callback, clz, list, false);
    }

    /**
     * 请求AuthInfo
     *
     * @param callback 请求结果回调
     * @return 返回拼接url (可不使用)
     */
    public String buildAuthUrl(ResponseCallback<SignInfo> callback) {
        // Unsigned call that sends only auth_info, resp_encrypted=true and a timestamp, and parses
        // the reply into SignInfo. It is always a GET whatever useGet says, and the URL is
        // returned without waiting for the reply.
        String mergeUrl = Uri.parse(serverHost + EngineConfig.API_PATH).buildUpon()
                .scheme("https")
                .appendQueryParameter("auth_info", authProvider.getAuthInfo().toString())
                .appendQueryParameter("resp_encrypted", "true")
                .appendQueryParameter("timestamp", currentTimestamp())
                .build().toString();
        sendGet(mergeUrl, callback, SignInfo.class, false, false);
        return mergeUrl;
    }

    public ApiResponse requestSync(String url) {
        // Runs a plain GET through asyncDispatcher and returns whatever the callback holds once
        // executeRequest returns; that is null if nothing has been delivered by then.
        SyncCallback callback = new SyncCallback<>();
        sendStringRequest(url, callback, true);
        return callback.getResponse();
    }

    /**
     * 执行请求
     *
     * @param url      请求URL
     * @param callback 请求结果回调
     * @param clz      请求结果反序列化类
     * @return GET时为完整URL，POST时为去掉参数部分的URL
     */
    public final <T> String dispatchRequest(String url, ResponseCallback<T> callback, Class<T> clz, boolean array, boolean sync) {
        if (useGet) {
            sendGet(url, callback, clz, array, sync);
            return url;
        } else {
            // Split at the first '?' only. base?x=1&y=2 posts to base with body x=1&y=2, and a URL
            // with no '?' is posted with an empty body.
            String[] split = url.split("\\?", 2);
            sendPost(split[0], split.length > 1 ? split[1] : "", callback, clz, array, sync);
            return split[0];
        }
    }

    /**
     * Reports failures through the callback instead of throwing: -112 for missing SignInfo, -110
     * for an empty public_key when isAuthInfo is set, and -111 for an empty salt_key otherwise.
     * Request and response times are both stamped at the moment of failure.
     */
    public final <T> boolean checkSignInfo(ResponseCallback<T> callback, SignInfo signInfo, boolean isAuthInfo) {
        if (signInfo == null) {
            // A null callback only suppresses the report here; the method still returns false.
            if (callback != null) {
                ApiResponse<T> errResult = new ApiResponse<>();
                errResult.setRequestTimeMs(System.currentTimeMillis());
                errResult.setResponseDesc("sign info is null");
                errResult.setResponseCode(-112);
                errResult.setResponseTimeMs(System.currentTimeMillis());
                callback.onResponse(errResult);
            }
            return false;
        }

        if (isAuthInfo) {
            if (TextUtils.isEmpty(signInfo.public_key)) {
                ApiResponse<T> errResult = new ApiResponse<>();
                errResult.setRequestTimeMs(System.currentTimeMillis());
                errResult.setResponseDesc("public key is null");
                errResult.setResponseCode(-110);
                errResult.setResponseTimeMs(System.currentTimeMillis());
                callback.onResponse(errResult);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(signInfo.salt_key)) {
                if (callback != null) {
                    ApiResponse<T> errResult = new ApiResponse<>();
                    errResult.setRequestTimeMs(System.currentTimeMillis());
                    errResult.setResponseDesc("salt key is null");
                    errResult.setResponseCode(-111);
                    errResult.setResponseTimeMs(System.currentTimeMillis());
                    callback.onResponse(errResult);
                }
                return false;
            }
        }
        return true;
    }

    public final RequestQueue initRequestQueue(Context context) {
        if (context != null) {
            // The user agent has the form QOPEN ENG(<package>)/<versionName>; with a null context
            // the property is left unchanged.
            System.setProperty("http.agent", String.format("QOPEN ENG(%s)/%s",
                    context.getPackageName(), getAppVersion(context)));
        }
        return Volley.newRequestQueue(true);
    }

    public final String decrypt(String encrypted, String key, EncryptMethod encryptMethod) {
        if (encryptMethod == EncryptMethod.RSA) {
            try {
                // The decrypted bytes are decoded with the platform default charset.
                return new String(RsaPublicKeyDecryptor.decryptWithPublicKey(encrypted, key));
            } catch (GeneralSecurityException e) {
                // The checked GeneralSecurityException is rethrown unchecked, so inside
                // buildResult it ends up as code -109.
                throw new RuntimeSecurityException(e.getMessage(), e);
            }
        } else {
            throw new RuntimeSecurityException("not supported encrypt method:" + encryptMethod, null);
        }
    }

    public final String sign(String content, String saltKey, SignMethod signMethod) {
        if (signMethod == SignMethod.MD5) {
            // The hashed content is authInfo + content + saltKey joined with no separators.
            // getAuthInfo is called again here, so it must return the same value that was placed
            // in the URL.
            return HashUtil.hash(authProvider.getAuthInfo().toString() + content + saltKey);
        } else {
            throw new RuntimeSecurityException("not supported sign method:" + signMethod, null);
        }
    }

    public final String newRequestId() {
        // A random UUID, different on each call, sent under requestIdKey.
        return UUID.randomUUID().toString();
    }

    public final String currentTimestamp() {
        // A 17-digit stamp in local time, from the year down to milliseconds. A new formatter is
        // made per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }

    public final String getAppVersion(Context context) {
        try {
            // Reads the running package's versionName; if the package manager cannot find the
            // package, 1.0.0 is returned.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    public final <T> void sendGet(final String url, final ResponseCallback<T> callback, final Class<T> clz, final boolean array, boolean sync) {
        // startMs is taken before the request is built, so requestTimeMs covers queueing and
        // transfer; a null callback means both outcomes are discarded.
        final long startMs = System.currentTimeMillis();
        Request<JSONObject> jsObjRequest = new JsonObjectRequest(0, url, null,
                new NetworkResponse.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (callback != null) {
                            // Parsing or decryption failures inside buildResult come back as code
                            // -109 in the response, not as exceptions here.
                            ApiResponse<T> apiResponse = buildResult(response, clz, array);
                            apiResponse.setUrl(url);
                            apiResponse.setHttpMethod("GET");
                            apiResponse.setRequestTimeMs(startMs);
                            apiResponse.setResponseTimeMs(System.currentTimeMillis());
                            callback.onResponse(apiResponse);
                        }
                    }
                },
                new NetworkResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            ApiResponse<T> apiResponse = buildErrorResult(error);
                            apiResponse.setUrl(url);
                            apiResponse.setHttpMethod("GET");
                            apiResponse.setRequestTimeMs(startMs);
                            apiResponse.setResponseTimeMs(System.currentTimeMillis());
                            callback.onResponse(apiResponse);
                        }
                    }
                });
        // Every request from this engine gets the same fixed 8000 ms timeout.
        jsObjRequest.setTimeoutMs(8000);
        // sync chooses asyncDispatcher.executeRequest over the queue; either way the result comes
        // back through the same listeners.
        if (sync) {
            asyncDispatcher.executeRequest(jsObjRequest);
        } else {
            requestQueue.add(jsObjRequest);
        }
    }

    public final <T> void sendPost(final String url, final String body, final ResponseCallback<T> callback, final Class<T> clz, final boolean array, boolean sync) {
        final long startMs = System.currentTimeMillis();
        // The string body, which is the query string from dispatchRequest, is also recorded in the
        // ApiResponse for both success and error.
        Request<JSONObject> jsObjRequest = new JsonObjectRequest(url, body,
                new NetworkResponse.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (callback != null) {
                            ApiResponse<T> apiResponse = buildResult(response, clz, array);
                            apiResponse.setUrl(url);
                            apiResponse.setRequestBody(body);
                            apiResponse.setHttpMethod("POST");
                            apiResponse.setRequestTimeMs(startMs);
                            apiResponse.setResponseTimeMs(System.currentTimeMillis());
                            callback.onResponse(apiResponse);
                        }
                    }
                },
                new NetworkResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            ApiResponse<T> apiResponse = buildErrorResult(error);
                            apiResponse.setUrl(url);
                            apiResponse.setRequestBody(body);
                            apiResponse.setHttpMethod("POST");
                            apiResponse.setRequestTimeMs(startMs);
                            apiResponse.setResponseTimeMs(System.currentTimeMillis());
                            callback.onResponse(apiResponse);
                        }
                    }
                });
        jsObjRequest.setTimeoutMs(8000);
        if (sync) {
            asyncDispatcher.executeRequest(jsObjRequest);
        } else {
            requestQueue.add(jsObjRequest);
        }
    }

    public final void doJsonRequest(final String url, JSONObject body, final ResponseCallback callback, boolean sync) {
        final long startMs = System.currentTimeMillis();
        // GET (0) without a body, POST (1) with one
        Request<JSONObject> jsObjRequest = new JsonObjectRequest(
                body == null ? 0 : 1, url, body,
                new NetworkResponse.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Unlike sendGet and sendPost, success skips buildResult and reports code
                        // 0 with the raw JSON; both listeners call callback directly, so it must
                        // be non-null.
                        ApiResponse<Object> apiResponse = new ApiResponse<>();
                        apiResponse.setResponseCode(0);
                        apiResponse.setResponseDesc("success");
                        apiResponse.setJsonData(response);
                        apiResponse.setUrl(url);
                        apiResponse.setRequestTimeMs(startMs);
                        apiResponse.setResponseTimeMs(System.currentTimeMillis());
                        callback.onResponse(apiResponse);
                    }
                },
                new NetworkResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ApiResponse<Object> apiResponse = buildErrorResult(error);
                        apiResponse.setUrl(url);
                        apiResponse.setRequestTimeMs(startMs);
                        apiResponse.setResponseTimeMs(System.currentTimeMillis());
                        callback.onResponse(apiResponse);
                    }
                });
        jsObjRequest.setTimeoutMs(8000);
        if (sync) {
            asyncDispatcher.executeRequest(jsObjRequest);
        } else {
            requestQueue.add(jsObjRequest);
        }
    }

    public final void sendStringRequest(final String url, final ResponseCallback callback, boolean sync) {
        final long startMs = System.currentTimeMillis();
        // Plain-text GET: the reply string is stored as plainMsg with code 0, with no JSON parsing
        // or decryption; callback must be non-null.
        Request<String> stringRequest = new StringRequest(0, url,
                new NetworkResponse.SuccessListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ApiResponse<Object> apiResponse = new ApiResponse<>();
                        apiResponse.setResponseCode(0);
                        apiResponse.setResponseDesc("success");
                        apiResponse.setPlainMsg(response);
                        apiResponse.setUrl(url);
                        apiResponse.setRequestTimeMs(startMs);
                        apiResponse.setResponseTimeMs(System.currentTimeMillis());
                        callback.onResponse(apiResponse);
                    }
                },
                new NetworkResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ApiResponse<Object> apiResponse = buildErrorResult(error);
                        apiResponse.setUrl(url);
                        apiResponse.setRequestTimeMs(startMs);
                        apiResponse.setResponseTimeMs(System.currentTimeMillis());
                        callback.onResponse(apiResponse);
                    }
                });
        stringRequest.setTimeoutMs(8000);

        if (sync) {
            asyncDispatcher.executeRequest(stringRequest);
        } else {
            requestQueue.add(stringRequest);
        }
    }

    /**
     * 解析结果
     *
     * @param json   结果json串
     * @param clz    里层对象Class
     * @param isList 里层是否数组
     * @return 解析结果
     */
    public final <T> ApiResponse<T> buildResult(JSONObject json, Class<T> clz, boolean isList) {
        ApiResponse<T> apiResponse = new ApiResponse<>();
        // Top-level fields are copied with defaults: a missing timestamp or response_code reads as
        // 0, and a missing response_desc reads as an empty string.
        apiResponse.setTimestamp(json.optLong("timestamp"));
        apiResponse.setResponseCode(json.optInt("response_code"));
        apiResponse.setResponseDesc(json.optString("response_desc", ""));
        apiResponse.setJsonData(json);

        // 以下授权相关数据
        if (json.has("auth_info") && !json.isNull("auth_info")) {
            Session session = JSON.parseObject(json.optString("auth_info"), Session.class);
        }

        try {
            // Only a response_code of 0 goes on to payload extraction; any other code is returned
            // with just the envelope fields.
            if (apiResponse.getResponseCode() == 0) {
                String plainText = null;
                // Payload sources in order: msg_plaintext as-is. Next, msg_encrypted, decrypted
                // only when resp_encrypted is true and encrypt_method is RSA; any other method
                // gives -108. Otherwise the whole JSON text is used.
                if (json.has("msg_plaintext")) {
                    plainText = json.optString("msg_plaintext");
                    apiResponse.setSignMethod(json.optString("sign_method"));
                } else if (json.has("msg_encrypted")) {
                    if (json.optBoolean("resp_encrypted")) {
                        apiResponse.setEncryptMethod(json.optString("encrypt_method"));
                        if ("RSA".equals(apiResponse.getEncryptMethod())) {
                            // Decrypts with the current SignInfo's public_key and replaces
                            // msg_encrypted in the stored JSON with the parsed plaintext object.
                            plainText = decrypt(json.optString("msg_encrypted"), keyProvider.getSignInfo().public_key, EncryptMethod.RSA);
                            apiResponse.getJsonData().put("msg_encrypted", new JSONObject(plainText));
                        } else {
                            apiResponse.setResponseCode(-108);
                            apiResponse.setResponseDesc("加密方法[" + apiResponse.getEncryptMethod() + "]无效");
                        }
                    } else
                        plainText = json.optString("msg_encrypted");
                } else
                    plainText = JSONObjectInstrumentation.toString(json);

                // An empty payload leaves plainMsg, apiResult and data unset.
                if (!TextUtils.isEmpty(plainText)) {
                    apiResponse.setPlainMsg(plainText);
                    // A blank ApiResult is set first so getApiResult is never null, even when the
                    // parse below fails and the failure is swallowed.
                    apiResponse.setApiResult(new ApiResult());
                    try {
                        apiResponse.setApiResult(JSON.parseObject(plainText, ApiResult.class));
                    } catch (Exception ignored) {
                    }

                    // Typed data is parsed only when the envelope reports success and a target
                    // class is given.
                    if (apiResponse.getApiResult().isSuccess() && clz != null) {
                        // 解析成功接口才解析对象
                        try {
                            JSONObject resultJson = new JSONObject(plainText);
                            String result = null;
                            // The data node is result, falling back to content when result is
                            // missing or empty; if both are empty the whole plaintext is parsed.
                            // For example, {"result":{"id":1}} parses {"id":1} into clz.
                            if (resultJson.has("result")) {
                                result = resultJson.optString("result");
                            }
                            if (TextUtils.isEmpty(result) && resultJson.has("content")) {
                                result = resultJson.optString("content");
                            }

                            if (!TextUtils.isEmpty(result)) {
                                plainText = result;
                            }

                            if (!TextUtils.isEmpty(plainText)) {
                                // Parse failures here are swallowed, which leaves data or dataList
                                // empty while the code stays 0.
                                if (isList) {
                                    apiResponse.setDataList(JSON.parseArray(plainText, clz));
                                } else {
                                    apiResponse.setData(JSON.parseObject(plainText, clz));
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (Throwable err) {
            // Any throwable from extraction, including RuntimeSecurityException from decrypt,
            // becomes -109 with its message and the throwable attached.
            apiResponse.setResponseCode(-109);
            apiResponse.setResponseDesc(err.getMessage());
            apiResponse.setException(err);
        }
        return apiResponse;
    }

    public final <T> ApiResponse<T> buildErrorResult(VolleyError error) {
        ApiResponse<T> errResult = new ApiResponse<>();
        // Starts from the exception message. An attached network response supplies the code
        // through its HTTP statusCode; otherwise the subclass decides: -101 network, -102 timeout,
        // -103 parse, -104 auth, -105 anything else.
        errResult.setResponseDesc(error.getMessage());
        if (error.networkResponse != null) {
            errResult.setResponseCode(error.networkResponse.statusCode);
        } else {
            if (error instanceof NetworkError) {
                errResult.setResponseCode(-101);
            } else if (error instanceof TimeoutError) {
                errResult.setResponseCode(-102);
                // Timeouts always get this fixed description, which replaces any exception
                // message.
                errResult.setResponseDesc("time out");
            } else if (error instanceof ParseError) {
                errResult.setResponseCode(-103);
            } else if (error instanceof AuthFailureError) {
                errResult.setResponseCode(-104);
            } else {
                errResult.setResponseCode(-105);
                if (errResult.getResponseDesc() == null) {
                    errResult.setResponseDesc("unknown error");
                }
            }
        }

        // Applies only when the description is still null. For example, a NetworkError with no
        // cause gets network error or no internet, and a ServerError holding a 500 response with
        // no message gets code 500 and unknown error.
        if (errResult.getResponseDesc() == null) {
            switch (errResult.getResponseCode()) {
                case -101:
                    errResult.setResponseDesc("network error or no internet");
                    break;
                case -102:
                    errResult.setResponseDesc("network error or no internet");
                    break;
                case -103:
                    errResult.setResponseDesc("parse response failed");
                    break;
                case -104:
                    errResult.setResponseDesc("api need http auth");
                    break;
                default:
                    errResult.setResponseDesc("unknown error");
                    break;
            }
        }
        return errResult;
    }

    public final String buildSignedUrl(String cmd, String cmdBody, SignInfo signInfo) {
        // The plaintext body travels in the URL as msg_plaintext next to its signature, and
        // appendQueryParameter percent-encodes each value. sign_info is computed over the raw
        // cmdBody, and the fresh timestamp and request id make every URL different.
        return Uri.parse(baseUrl + cmd).buildUpon()
                .appendQueryParameter("auth_info", authProvider.getAuthInfo().toString())
                .appendQueryParameter("sign_method", signMethod.toString())
                .appendQueryParameter("msg_plaintext", cmdBody)
                .appendQueryParameter("sign_info", sign(cmdBody, signInfo.salt_key, SignMethod.MD5))
                .appendQueryParameter("timestamp", currentTimestamp())
                .appendQueryParameter(requestIdKey, newRequestId())
                .build().toString();
    }

    /**
     * Keeps only the most recent response. result mirrors response.getData(), which
     * buildErrorResult never sets and buildResult fills only when a target class parses.
     */
    public class SyncCallback<T> implements ResponseCallback<T> {
        public T result;
        public ApiResponse<T> response;

        @Override
        public void onResponse(ApiResponse<T> response) {
            this.response = response;
            this.result = response.getData();
        }

        public ApiResponse<T> getResponse() {
            return response;
        }

    }
}
