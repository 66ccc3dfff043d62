/*
 * Builds one shared Gson that takes a field's JSON name from its JsonFieldName value when present
 * and from the Java field name otherwise. The static getter and the instance methods all use that
 * same Gson.
 */
package com.selsavex.zixun;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * JSON读写，字段名取自{@link JsonFieldName}，没有注解时用字段名
 */
public class GsonHelper {

    public static final FieldNamingStrategy NAMING = new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            // A field userName annotated with value user_name is written and read as user_name;
            // without the annotation it stays userName.
            JsonFieldName name = f.getAnnotation(JsonFieldName.class);
            return name != null ? name.value() : f.getName();
        }
    };

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(NAMING).create();

    public static Gson getGson() {
        return GSON;
    }

    public String toJson(Object object) {
        return GSON.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
