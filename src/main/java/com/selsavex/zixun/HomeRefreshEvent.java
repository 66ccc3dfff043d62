/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.selsavex.zixun;

public class HomeRefreshEvent {
}
