/*
 * Declares an empty interface with no members.
 */
package com.selsavex.zixun;

public interface Marker {
}
