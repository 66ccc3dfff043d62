/*
 * Adds no members, so an implementer only has to satisfy BaseView2.
 */
package com.selsavex.zixun;

public interface InspirationActionListener extends BaseView2 {
}
