package com.selsavex.zixun;

/**
 * 提现问题页
 */
public interface DrawOutQuestionView extends BaseView2 {
}
