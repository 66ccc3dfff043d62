/*
 * Declares an empty interface, with no methods, for types to implement.
 */
package com.selsavex.zixun;

public interface PlayerStateMarker {
}
