/*
 * Plain pass-through to JSONObject.toString that records nothing.
 */
package com.welvilio.sdk.agent.engine.external;

import org.json.JSONObject;

/**
 * JSON 序列化的插桩入口：结果与 JSONObject.toString() 相同
 */
public class JSONObjectInstrumentation {

    public static String toString(JSONObject json) {
        return json.toString();
    }
}
