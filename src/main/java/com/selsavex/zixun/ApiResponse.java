/*
 * Can be filled in two ways. The (success, body) constructor parses the body itself, while the
 * empty constructor leaves everything to the setters. setJsonData keeps json and data in step.
 * setResponseCode derives success from the code, so whichever sets success last wins.
 */
package com.selsavex.zixun;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 一次请求的结果：是否成功和返回的正文；正文是 JSON 对象时另有解析好的 json、其中的 data 和 msg。
 * 网关引擎（QPIEngine）逐项填写：返回码 0 为成功，描述即 msg，明文即正文
 */
public class ApiResponse<T> {

    /**
     * Also set by setResponseCode; isSuccess only returns it.
     */
    public boolean success;
    public String body;
    public JSONObject json;
    public JSONObject data;
    public String message;

    private int responseCode;
    private long timestamp;
    private String signMethod;
    private String encryptMethod;
    private ApiResult apiResult;
    private T result;
    private List<T> dataList;
    private Throwable exception;
    private String url;
    private String httpMethod;
    private String requestBody;
    private long requestTimeMs;
    private long responseTimeMs;

    public ApiResponse() {
    }

    public ApiResponse(boolean success, String body) {
        this.success = success;
        this.body = body;
        JSONObject parsed;
        try {
            // A body that is not a JSON object leaves json and data null instead of throwing.
            parsed = new JSONObject(body);
        } catch (JSONException e) {
            parsed = null;
        }
        setJsonData(parsed);
        // A missing msg gives the empty string from optString; for {"msg":"ok","data":{"id":1}},
        // message is "ok" and data is {"id":1}.
        message = parsed == null ? "" : parsed.optString("msg");
    }

    public boolean isSuccess() {
        return success;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
        // Only code 0 counts as success; any other code, such as 200, marks failure.
        success = responseCode == 0;
    }

    public String getResponseDesc() {
        return message;
    }

    /**
     * Description and msg share one field, so this overwrites the msg the constructor parsed.
     */
    public void setResponseDesc(String responseDesc) {
        message = responseDesc;
    }

    public JSONObject getJsonData() {
        return json;
    }

    public void setJsonData(JSONObject json) {
        this.json = json;
        // data is derived again on every call; a missing or non-object data key gives null.
        data = json == null ? null : json.optJSONObject("data");
    }

    public void setPlainMsg(String plainMsg) {
        // Replaces only body; json, data and message keep their earlier values.
        body = plainMsg;
    }

    public String getEncryptMethod() {
        return encryptMethod;
    }

    public void setEncryptMethod(String encryptMethod) {
        this.encryptMethod = encryptMethod;
    }

    public void setSignMethod(String signMethod) {
        this.signMethod = signMethod;
    }

    public ApiResult getApiResult() {
        return apiResult;
    }

    public void setApiResult(ApiResult apiResult) {
        this.apiResult = apiResult;
    }

    /**
     * Returns the typed result set by setData, which is separate from the JSONObject field data.
     */
    public T getData() {
        return result;
    }

    public void setData(T result) {
        this.result = result;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestTimeMs(long requestTimeMs) {
        this.requestTimeMs = requestTimeMs;
    }

    public void setResponseTimeMs(long responseTimeMs) {
        this.responseTimeMs = responseTimeMs;
    }
}
