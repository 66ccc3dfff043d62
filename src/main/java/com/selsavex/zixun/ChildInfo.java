package com.selsavex.zixun;

/**
 * A child's place in a LayoutHost; no members are called.
 */
public class ChildInfo {
}
