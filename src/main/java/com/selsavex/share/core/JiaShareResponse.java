/*
 * Serializable result of one share attempt, holding its source, type and status. ShareActivity
 * fills it and broadcasts it as an intent extra.
 */
package com.selsavex.share.core;

import java.io.Serializable;

public class JiaShareResponse implements Serializable {

    private String shareSource;
    private int shareType;
    private int status;
    /**
     * Status values 0–3. Zero matches an unset int field, and ShareActivity treats 0 as "no
     * result" by skipping the broadcast for Weibo responses.
     */
    public static final int STATUS_UNKNOW = 0;
    public static final int STATUS_FAILE = 1;
    public static final int STATUS_CANCEL = 2;
    public static final int STATUS_SUCCESS = 3;

    public String getShareSource() {
        return this.shareSource;
    }

    public int getShareType() {
        return this.shareType;
    }

    public int getStatus() {
        return this.status;
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
