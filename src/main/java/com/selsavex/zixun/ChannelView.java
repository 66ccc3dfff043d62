/*
 * Contract driven by ChannelPresenter: it reads the current list for saving and receives loaded
 * lists and clicked channel ids.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.ChannelListEntity;

/**
 * 频道管理页
 */
public interface ChannelView extends BaseView2 {

    /** 当前“我的频道”，按显示顺序 */
    ChannelListEntity getChannelListEntity();

    void showChannelList(ChannelListEntity data);

    void onChannelSelected(int channelId);
}
