/*
 * Defines one public boolean query, isAvailable, taking no arguments.
 */
package com.selsavex.zixun;

public class AvailabilityCheck {

    public boolean isAvailable() {
        throw null;
    }
}
