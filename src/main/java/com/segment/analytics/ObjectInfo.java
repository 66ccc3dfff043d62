/*
 * Builds event properties by chaining: each put stores one fixed key and returns the same object.
 */
package com.segment.analytics;

/**
 * 埋点事件的属性
 */
public class ObjectInfo extends ValueMap {

    /**
     * Returns a new, empty instance on every call.
     */
    public static ObjectInfo create(android.content.Context context) {
        return new ObjectInfo();
    }

    public ObjectInfo putObjectId(String objectId) {
        putValue("object_id", objectId);
        return this;
    }

    public ObjectInfo putEntity(String entity) {
        putValue("entity", entity);
        return this;
    }
}
