/*
 * Gson ObjectConstructor that returns a new empty ArrayDeque on each construct call; the
 * ConstructorConstructor argument is not kept.
 */
package com.selsavex.zixun;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;

public class ArrayDequeConstructor implements ObjectConstructor {

    public ArrayDequeConstructor(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object construct() {
        return new ArrayDeque();
    }
}
