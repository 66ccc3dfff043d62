package com.selsavex.zixun;

import java.util.Arrays;

/**
 * A growable list of primitive longs.
 */
public final class LongArrayList {
    public long[] data;
    public int size;

    public LongArrayList() {
        // The default capacity is 32 longs.
        this(32);
    }

    public LongArrayList(int initialCapacity) {
        data = new long[initialCapacity];
    }

    public void add(long element) {
        // When the array is full, capacity doubles (to at least one slot) before the write, so 32 slots grow to 64.
        if (size == data.length) {
            data = Arrays.copyOf(data, Math.max(1, size * 2));
        }
        data[size++] = element;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return data[index];
    }

    public int length() {
        return size;
    }

    /**
     * Returns a copy trimmed to size, so unused capacity is not exposed.
     */
    public long[] toArray() {
        return Arrays.copyOf(data, size);
    }

}
