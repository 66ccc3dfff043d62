/*
 * Holds an overall unread count and the list of message types, each of which carries its own
 * unread count.
 */
package com.selsavex.zixun.model.user;

import android.annotation.SuppressLint;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

@SuppressLint("ParcelCreator")
public class MessageTypeListEntity extends BaseEntity {

    /**
     * Stored apart from the per-type counts, so it is not summed from typeList here.
     */
    @JsonFieldName("unread_count")
    private int unreadCount;
    @JsonFieldName("type_list")
    private List<MessageTypeEntity> typeList;

    public MessageTypeListEntity() { }

    public List<MessageTypeEntity> getTypeList() {
        return typeList;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setTypeList(List<MessageTypeEntity> typeList) {
        this.typeList = typeList;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
