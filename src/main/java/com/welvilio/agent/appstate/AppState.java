package com.welvilio.agent.appstate;

/**
 * 描述APP 活动度
 */
public enum AppState {
    /**
     * APP在后台
     */
    BACKGROUND,

    /**
     * APP在前台
     */
    FOREGROUND,

    /**
     *  APP启动状态
     */
    APP_START
}
