package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's pass-through message (the SDK is not served).
 */
public class GTTransmitMessage {
    private byte[] payload;
    private String taskId;
    private String messageId;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
