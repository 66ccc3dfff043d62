/*
 * Captures a full generic type at run time through an anonymous subclass.
 */
package com.selsavex.zixun;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用匿名子类记下泛型类型，例如 new TypeRef&lt;List&lt;X&gt;&gt;(){}.getType()
 */
public abstract class TypeRef<T> {
    private final Type type;

    protected TypeRef() {
        // Reads the type argument that the subclass gave; a raw subclass makes this cast fail.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
