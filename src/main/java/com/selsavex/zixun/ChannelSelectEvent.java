/*
 * Immutable event holding one channel position.
 */
package com.selsavex.zixun;

/**
 * 频道页关闭时选中的频道在“我的频道”里的位置
 */
public class ChannelSelectEvent {

    private final int position;

    public ChannelSelectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
