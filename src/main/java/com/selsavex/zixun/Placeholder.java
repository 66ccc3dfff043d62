/*
 * Holds one static method, noOp, whose body is empty.
 */
package com.selsavex.zixun;

public final class Placeholder {

    public static void noOp() {
    }
}
