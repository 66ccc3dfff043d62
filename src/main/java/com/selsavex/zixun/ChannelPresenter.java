/*
 * Channel management presenter: start loads the channels into the view, saveChannels sends the
 * view's current list, and item clicks go straight to the view.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.ChannelListEntity;

/**
 * 频道管理：读取我的频道和可添加的频道，保存我的频道
 */
public class ChannelPresenter extends BasePresenter<RemoteCallbacks, ChannelView> {

    public ChannelPresenter(RemoteCallbacks model, ChannelView view) {
        super(model, view);
    }

    public void start() {
        request(model.getApi().fetchChannels(), new RemoteCallbacks.ResultCallback<ChannelListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ChannelListEntity data) {
                view.showChannelList(data);
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /** 保存时页面正在关闭，结果不再交给谁 */
    public void saveChannels() {
        // Subscribed on the io scheduler without being added to the presenter's subscriptions, so
        // detachView does not cancel it.
        model.getApi().saveChannels(view.getChannelListEntity()).subscribeOn(SchedulerProvider.io()).subscribe();
    }

    public void onItemClicked(int channelId) {
        view.onChannelSelected(channelId);
    }
}
