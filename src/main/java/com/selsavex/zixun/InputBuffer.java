/*
 * Holds one input sample: a byte buffer, its timestamp, crypto details and the flags kept by
 * BitFlags. The allocation mode decides how the buffer is created or grown. ensureCapacity
 * enlarges it while keeping the bytes already written, and flip2 readies it for reading.
 */
package com.selsavex.zixun;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class InputBuffer extends BitFlags {
    public ByteBuffer buffer;
    public long timestamp;
    public final CryptoInfoHolder cryptoInfo = new CryptoInfoHolder();
    /**
     * 1 allocates on the heap and 2 allocates direct memory; with any other value, every
     * allocation throws.
     */
    public final int allocationMode;
    public static InputBuffer create() {
        return new InputBuffer(0);
    }
    public InputBuffer(final int allocationMode) {
   		this.allocationMode = allocationMode;
   	}
    @Override
    public void reset() {
        super.reset();
        if (buffer != null) {
            buffer.clear();
        }
    }
    public final boolean isEmpty() {
        // True only when there is no buffer and the mode is 0, under which allocateBuffer always
        // throws.
        return buffer == null && allocationMode == 0;
    }
    public final boolean isDecodeOnly() {
        return super.hasFlags(1073741824);
    }
    public final ByteBuffer allocateBuffer(final int capacity) {

        if (allocationMode == 1) {
            return ByteBuffer.allocate(capacity);
        }
        if (allocationMode == 2) {
            return ByteBuffer.allocateDirect(capacity);
        }

        int currentCapacity = buffer == null ? 0 : buffer.capacity();

        throw new IllegalStateException("Buffer too small (" + currentCapacity + " < " + capacity + ")");
    }

    public void ensureCapacity(final int requiredCapacity) {

        if (buffer == null) {
            buffer = allocateBuffer(requiredCapacity);
            return;
        }

        int currentCapacity = buffer.capacity();
        int currentPosition = buffer.position();
        // The new size also counts the bytes before the position. For example, capacity 10,
        // position 6 and required 8 give 14, so a 14-byte buffer gets the 6 old bytes and keeps
        // position 6.
        int requiredSize = requiredCapacity + currentPosition;
        if (currentCapacity >= requiredSize) {
            return;
        }
        ByteBuffer newData = allocateBuffer(requiredSize);

        if (currentPosition > 0) {
            buffer.position(0);
            buffer.limit(currentPosition);
            newData.put(buffer);
        }

        buffer = newData;
    }

    public final void flip2() {
        buffer.flip();
    }
}
