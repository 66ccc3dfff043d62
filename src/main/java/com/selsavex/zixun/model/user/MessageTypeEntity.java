/*
 * Describes one message type: its type and value, the latest message and its time, and an unread
 * count.
 */
package com.selsavex.zixun.model.user;

import com.selsavex.zixun.JsonFieldName;

public class MessageTypeEntity {

    /**
     * These two fields carry no JsonFieldName annotation, unlike the other three.
     */
    private String type;
    private String value;
    @JsonFieldName("latest_msg")
    private String latestMsg;
    @JsonFieldName("latest_msg_time")
    private String lastTime;
    @JsonFieldName("unread_count")
    private int unreadCount;


    public MessageTypeEntity() { }

    /**
     * Sets only type, value and latest message; the time stays null and the unread count stays 0
     * until set.
     */
    public MessageTypeEntity(String type, String value, String latestMsg) {
        this.type = type;
        this.value = value;
        this.latestMsg = latestMsg;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    public String getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getValue() {
        return value;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
