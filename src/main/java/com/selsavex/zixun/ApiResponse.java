package com.selsavex.zixun;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次请求的结果：是否成功和返回的正文；正文是 JSON 对象时另有解析好的 json、其中的 data 和 msg
 */
public class ApiResponse<T> {

    public final boolean success;
    public final String body;
    public final JSONObject json;
    public final JSONObject data;
    public final String message;

    public ApiResponse(boolean success, String body) {
        this.success = success;
        this.body = body;
        JSONObject parsed;
        try {
            parsed = new JSONObject(body);
        } catch (JSONException e) {
            parsed = null;
        }
        json = parsed;
        data = parsed == null ? null : parsed.optJSONObject("data");
        message = parsed == null ? "" : parsed.optString("msg");
    }

    public boolean isSuccess() {
        return success;
    }
}
