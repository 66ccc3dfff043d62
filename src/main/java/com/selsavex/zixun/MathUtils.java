/*
 * Integer helpers for offset and count ranges: one clamps a count to the room left in a buffer,
 * the other rejects ranges that overrun either of two buffers.
 */
package com.selsavex.zixun;

public class MathUtils {
    /** Returns the room left between offset and size, capped at count. */
    public static int clampOffset(int offset, int count, int size) {
        // E.g. offset 8, size 10, count 5 gives 2.
        return Math.min(Math.max(0, size - offset), count);
    }

    public static void checkBounds(int offset, int otherLength, int otherOffset, int count,
                                   int size) {
        Preconditions.checkArgument(count >= 0);
        Preconditions.checkArgument(offset >= 0);
        Preconditions.checkArgument(otherOffset >= 0);
        Preconditions.checkArgument(offset + count <= size);
        Preconditions.checkArgument(otherOffset + count <= otherLength);
    }
}
