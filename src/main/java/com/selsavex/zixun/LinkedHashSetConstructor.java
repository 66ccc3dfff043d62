/*
 * Supplies Gson with a new empty LinkedHashSet on each construct call, so a set filled during
 * deserialization keeps its elements in insertion order.
 */
package com.selsavex.zixun;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashSet;

public class LinkedHashSetConstructor implements ObjectConstructor {

    public LinkedHashSetConstructor(final ConstructorConstructor constructor) {

    }

    @Override
    public Object construct() {
        return new LinkedHashSet<Object>();
    }
}
