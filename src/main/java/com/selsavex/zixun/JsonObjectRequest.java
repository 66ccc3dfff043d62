/*
 * Sends a request whose body is either a JSON object's text or a form string, and parses the reply
 * as a JSON object for the success listener. Both public constructors go through the private one,
 * which fixes the body text and its content type. getBody encodes that text as UTF-8 when the
 * request is sent.
 */
package com.selsavex.zixun;

import com.selsavex.common.mricovolley.ParseError;
import com.selsavex.common.mricovolley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A request whose answer is a JSON object: a GET or a JSON body, or a POST of a form body.
 */
public class JsonObjectRequest extends Request<JSONObject> {
    private final NetworkResponse.SuccessListener<JSONObject> listener;
    private final String body;
    private final String contentType;

    public JsonObjectRequest(int method, String url, JSONObject body,
                             NetworkResponse.SuccessListener<JSONObject> listener, NetworkResponse.ErrorListener errorListener) {
        // A null JSON object gives a null body, and getBody then returns null bytes.
        this(method, url, body == null ? null : body.toString(), "application/json; charset=utf-8", listener, errorListener);
    }

    public JsonObjectRequest(String url, String formBody,
                             NetworkResponse.SuccessListener<JSONObject> listener, NetworkResponse.ErrorListener errorListener) {
        // The form constructor fixes the method code at 1 and always sends form-encoded content.
        this(1, url, formBody, "application/x-www-form-urlencoded; charset=utf-8", listener, errorListener);
    }

    private JsonObjectRequest(int method, String url, String body, String contentType,
                              NetworkResponse.SuccessListener<JSONObject> listener, NetworkResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
        this.contentType = contentType;
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    @Override
    public NetworkResponse<JSONObject> parseNetworkResponse(NetworkResponse2 response) {
        try {
            // The reply bytes are always read as UTF-8. Text that is not a JSON object becomes a
            // ParseError result instead of an exception.
            return NetworkResponse.success(new JSONObject(new String(response.data, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            return NetworkResponse.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
