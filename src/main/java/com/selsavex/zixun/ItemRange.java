/*
 * Tests membership in a half-open range: first 3 with count 4 holds 3 to 6 but not 7, and count 0
 * holds nothing.
 */
package com.selsavex.zixun;

/**
 * The items a wheel shows: count items from first.
 */
public class ItemRange {

    private final int first;
    private final int count;

    public ItemRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public boolean contains(int index) {
        return index >= first && index < first + count;
    }
}
