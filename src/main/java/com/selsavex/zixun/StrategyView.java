package com.selsavex.zixun;

/**
 * 装修攻略页
 */
public interface StrategyView extends BaseView3 {
}
