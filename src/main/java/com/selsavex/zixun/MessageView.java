/*
 * Default task params are a fresh empty map on each call.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * 消息中心：任务奖励请求带上页面的任务参数
 */
public interface MessageView extends BaseView2 {

    default HashMap getTaskParams() {
        return new HashMap();
    }
}
