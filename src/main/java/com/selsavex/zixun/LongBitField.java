package com.selsavex.zixun;

public class LongBitField {
    public long value;

    /**
     * Instantiates a bit field initialized to {@code 0}.
     */
    public LongBitField() {
        this(0);
    }

    /**
     * Instantiates a bit field with the specified initial value.
     *
     * @param value The initial value.
     */
    public LongBitField(long value) {
        this.value = value;
    }

    /**
     * Updates bits in the field using a mask and an updated value.
     *
     * @param updatedBits The updated bits.
     * @param mask        A mask indicating which bits to update.
     * @return True if the bits were changed. False otherwise.
     */
    public boolean updateBits(long updatedBits, long mask) {
        long previous = value;
        // Bits of updatedBits outside the mask are ignored. Example: value 1010, updatedBits 0101,
        // mask 0011 gives 1000 | 0001 = 1001, and the method returns true.
        value = (previous & ~mask) | (updatedBits & mask);
        return value != previous;
    }
}
