/*
 * Immutable holder of two strings, printed as the first and second joined by a comma and space.
 */
package com.selsavex.zixun;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return this.first + ", " + this.second;
    }
}
