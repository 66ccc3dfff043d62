/*
 * Returns a new SqlDateTypeAdapter only when the requested raw type is exactly java.sql.Date, so
 * subclasses do not match; otherwise it returns null so Gson tries other factories.
 */
package com.selsavex.zixun;

import com.welvilio.sdk.common.gson.Gson;
import com.welvilio.sdk.common.gson.TypeAdapter;
import com.welvilio.sdk.common.gson.TypeAdapterFactory;
import com.welvilio.sdk.common.gson.internal.bind.SqlDateTypeAdapter;
import com.welvilio.sdk.common.gson.reflect.TypeToken;

import java.sql.Date;

public final class SqlDateAdapterFactory implements TypeAdapterFactory {
    public SqlDateAdapterFactory() {
    }

    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
    }
}
