/*
 * Holds one message's text and send time, filled from JSON with the time under the send_time key,
 * and readable only through getters.
 */
package com.selsavex.zixun.model.user;

import com.selsavex.zixun.JsonFieldName;

/**
 * 一条消息：内容和发送时间
 */
public class MessageContentEntity {
    private String content;
    @JsonFieldName("send_time")
    private String sendTime;

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }
}
