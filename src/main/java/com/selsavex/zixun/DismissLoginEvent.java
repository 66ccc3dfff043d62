/*
 * Empty event class; only its type carries meaning when it is posted.
 */
package com.selsavex.zixun;

public class DismissLoginEvent {
}
