/*
 * Reads variable-length integers in which the first byte gives the total byte count: the count is
 * the position of its highest set bit, counting from the top bit. readVarintValue reads that first
 * byte, finds the length with findLengthMask, reads the remaining bytes, and assembles the value
 * with decodeValue. state and length persist between calls so that an interrupted read can resume
 * after the first byte, and reset clears both.
 */
package com.selsavex.zixun;

import java.io.IOException;

public final class VarintReader {
    /**
     * Single-bit masks ordered from the top bit down, where index k matches a length of k + 1
     * bytes.
     */
    public static final long[] MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public int length;
    public final byte[] scratch = new byte[8];
    public int state;

    // When z is set, the length marker bit is cleared from the first byte
    public static long decodeValue(byte[] bArr, int i, boolean z) {
        // Example: bytes 0x40 0x05 with length 2 and z true clear MASKS[1] (64), which leaves 0,
        // and then shifting in 0x05 gives 5.
        long j = ((long) bArr[0]) & 255;
        if (z) {
            j &= ~MASKS[i - 1];
        }
        for (int i2 = 1; i2 < i; i2++) {
            j = (j << 8) | (((long) bArr[i2]) & 255);
        }
        return j;
    }

    /**
     * Returns the 1-based position of the first set bit from the top, so 0x40 gives 2. A zero byte
     * gives -1.
     */
    public static int findLengthMask(int i) {
        int i2 = 0;
        while (true) {
            long[] jArr = MASKS;
            if (i2 >= jArr.length) {
                return -1;
            }
            if ((((long) i) & jArr[i2]) != 0) {
                return i2 + 1;
            }
            i2++;
        }
    }

    public int getLength() {
        return this.length;
    }

    public void reset() {
        this.state = 0;
        this.length = 0;
    }

    // Returns -1 at end of input and -2 when the varint is longer than i bytes
    public long readVarintValue(ExtractorInput extractorInput, boolean z, boolean z2, int i) throws IOException, InterruptedException {
        // State 1 means the first byte is already in scratch, so a retry after a failed readFully
        // skips re-reading it.
        if (this.state == 0) {
            if (!extractorInput.readFullyOrEnd(this.scratch, 0, 1, z)) {
                return -1;
            }
            this.length = findLengthMask(this.scratch[0] & 255);
            if (this.length != -1) {
                this.state = 1;
            } else {
                throw new IllegalStateException("No valid varint length mask found");
            }
        }
        int i2 = this.length;
        // When the length exceeds the limit i, the state resets and the remaining bytes are left
        // unread.
        if (i2 > i) {
            this.state = 0;
            return -2;
        }
        if (i2 != 1) {
            extractorInput.readFully(this.scratch, 1, i2 - 1);
        }
        this.state = 0;
        return decodeValue(this.scratch, this.length, z2);
    }
}
