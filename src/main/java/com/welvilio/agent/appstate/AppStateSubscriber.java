package com.welvilio.agent.appstate;

/**
 * 订阅者
 */
public interface AppStateSubscriber {

    /*回调订阅主题*/
    void onCallback(AppStateSubject subject);
}
