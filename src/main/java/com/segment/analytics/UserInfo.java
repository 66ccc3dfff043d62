package com.segment.analytics;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.segment.analytics.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * UserInfo is a map that represents useful information about the current user.
 */
@Instrumented
public class UserInfo extends ValueMap {
    private UserInfo(Map<String, Object> map) {
        super(map);
    }

    /**
     * Creates a new, empty {@link UserInfo}.
     */
    public static UserInfo create(Context context) {
        // The context argument is not read; each call gets its own fresh, empty map.
        return new UserInfo(new Utils.NullableConcurrentHashMap<String, Object>());
    }

    public UserInfo() {}

    /**
     * 设置userId
     * @param userId userId
     * @return userInfo
     */
    public UserInfo putUserId(String userId) {
        return putValue("user_id", userId);
    }

    /**
     * 设置userRole
     * @param userRole 用户角色
     * @return userInfo
     */
    public UserInfo putUserRole(String userRole) {
        return putValue("user_role", userRole);
    }

    @Override
    public UserInfo putValue(String key, Object value) {
        // Returns this instead of the parent's result so calls chain with the UserInfo type.
        super.putValue(key, value);
        return this;
    }

    /**
     * Returns the user's {@code id}, if any. This convenience method extracts the
     * {@code user_id} value from the map.
     */
    public String userId() {
        return getString("user_id");
    }

    /**
     * 返回用户的角色
     * @return 用户的角色
     */
    public String userRole() {
        return getString("user_role");
    }

    @Override
    public String toString() {
        // Serializes the map's entries as JSON, prefixed with "User ".
        return "User " + JSONObjectInstrumentation.toString(new JSONObject(this));
    }

    public UserInfo unmodifiableCopy() {
        // The copy is taken first so later puts on this instance do not show through; wrapping it
        // makes any putValue on the result throw UnsupportedOperationException.
        Map<String, Object> delegate = new LinkedHashMap<>(this);
        return new UserInfo(Collections.unmodifiableMap(delegate));
    }
}
