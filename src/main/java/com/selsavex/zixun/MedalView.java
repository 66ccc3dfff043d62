package com.selsavex.zixun;

/**
 * 勋章页
 */
public interface MedalView extends BaseView2 {
}
