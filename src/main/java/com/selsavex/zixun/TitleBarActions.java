/*
 * Five page actions that take no arguments; UserActionBase gives each one an empty default.
 */
package com.selsavex.zixun;

/**
 * 网页里 zixun://zixun_app/... 链接对应的页面动作
 */
public interface TitleBarActions {
    void goBack();

    void collects();

    void logout();

    void sign();

    void upload();
}
