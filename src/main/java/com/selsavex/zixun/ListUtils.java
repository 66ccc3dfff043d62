/*
 * Copies varargs into a resizable ArrayList, unlike the fixed-size list Arrays.asList returns.
 */
package com.selsavex.zixun;

import java.util.ArrayList;
import java.util.Arrays;

public class ListUtils {

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
