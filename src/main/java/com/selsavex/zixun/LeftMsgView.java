/*
 * Adds a second hide-progress call to the BaseView2 contract.
 */
package com.selsavex.zixun;

/**
 * 案例留言页
 */
public interface LeftMsgView extends BaseView2 {
    void hideProgress2();
}
