package com.selsavex.zixun;

/**
 * 装修阶段页
 */
public interface DecorationProgressView extends BaseView2 {
}
