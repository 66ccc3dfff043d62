/*
 * Holds a total record count and a list of message entries on top of BaseEntity, both from
 * annotated keys.
 */
package com.selsavex.zixun.model.user;

import android.annotation.SuppressLint;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * Suppresses the lint check for a Parcelable CREATOR; no CREATOR is declared in this class.
 */
@SuppressLint("ParcelCreator")
public class MessageContentListEntity extends BaseEntity {

    /**
     * Kept as its own value from the total_records key, so it is not worked out from
     * messageList.size() here.
     */
    @JsonFieldName("total_records")
    private int totalRecords;
    @JsonFieldName("records")
    private List<MessageContentEntity> messageList;

    public MessageContentListEntity() { }

    public List<MessageContentEntity> getMessageList() {
        return messageList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setMessageList(List<MessageContentEntity> messageList) {
        this.messageList = messageList;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
