package com.welvilio.agent.appstate;

/**
 * 监听AppState
 */
public interface AppStateListener {

    /*Application状态变化回调*/
    void onAppStateChanged(AppState appState);
}
