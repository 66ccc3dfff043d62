package com.selsavex.zixun;

/**
 * 占位类
 *
 */

public class EmptyPlaceholder {
}
