/*
 * Sends the message-center requests and hands results to the caller's callback without inspecting
 * them.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.user.MessageContentListEntity;
import com.selsavex.zixun.model.user.MessageTypeListEntity;

/**
 * 消息中心：各类消息的概况、某一类的消息列表、开启通知的金币奖励
 */
public class MessagePresenter extends BasePresenter<RemoteCallbacks, MessageView> {

    public MessagePresenter(MessageView view) {
        super(new RemoteCallbacks(), view);
    }

    public void fetchMessageTypes(RemoteCallbacks.ResultCallback<MessageTypeListEntity, Error> callback) {
        request(model.getApi().fetchMessageTypes(), callback);
    }

    public void fetchMessages(String type, RemoteCallbacks.ResultCallback<MessageContentListEntity, Error> callback) {
        request(model.getApi().fetchMessages(type), callback);
    }

    @SuppressWarnings("unchecked")
    public void fetchCoinReward(RemoteCallbacks.ResultCallback<CoinResult, Error> callback) {
        // The task params come from the view; MessageView's default is an empty map, so the reward
        // request then carries no parameters.
        request(model.getApi().fetchCoinReward(view.getTaskParams()), callback);
    }
}
