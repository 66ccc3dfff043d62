package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's notification message (the SDK is not served).
 */
public class GTNotificationMessage {
    private String appid;
    private String taskId;
    private String messageId;
    private String pkgName;
    private String clientId;
    private String title;
    private String content;

    /**
     * Nothing sets these fields in this stub, so every getter returns null, unlike the SDK, which
     * fills them.
     */
    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
