/*
 * Value key made of a name plus start and end integers: two keys are equal when all three fields
 * match, with two null names counted as equal, and the hash uses the same three fields, so it can
 * key hash maps.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

public class CacheKey2 implements PlayerStateMarker {

    public String name;
    public int start;
    public int end;

    public CacheKey2(String name, int start, int end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey2)) {
            return false;
        }
        CacheKey2 other = (CacheKey2) obj;
        return TextUtils.equals(name, other.name) && start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, start, end);
    }
}
