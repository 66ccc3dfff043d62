/*
 * Parcelable model of a content channel: an id, a name, a type, a URL, a native flag and a display
 * order, several of them tied to JSON keys such as channel_name. @Keep stops code shrinking from
 * removing or renaming the class. isEmpty treats a channel as unusable when it is null or lacks a
 * URL or a name.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.selsavex.zixun.JsonFieldName;

@Keep
public class ChannelEntity implements Parcelable {

    public ChannelEntity() {
    }

    private int id;
    @JsonFieldName("channel_name")
    private String channelName;
    @JsonFieldName("channel_type")
    private int channelType = -1;
    private String url;
    @JsonFieldName("is_native")
    private boolean isNative;
    @JsonFieldName("display_order")
    private int displayOrder;

    public static boolean isEmpty(ChannelEntity entity) {
        // A null entity, an empty URL or an empty name each count as empty, so a channel with a
        // URL but name "" is empty; id, type and order are not checked.
        return entity == null || (TextUtils.isEmpty(entity.getUrl()) || TextUtils.isEmpty(entity.getChannelName()));
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIsNative() {
        return isNative;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNative(boolean isNative) {
        this.isNative = isNative;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.channelName);
        dest.writeInt(this.channelType);
        dest.writeString(this.url);
        // The boolean is written as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeByte(this.isNative ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayOrder);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them: id, name, type, URL, flag,
     * order.
     */
    public ChannelEntity(Parcel in) {
        this.id = in.readInt();
        this.channelName = in.readString();
        this.channelType = in.readInt();
        this.url = in.readString();
        this.isNative = in.readByte() != 0;
        this.displayOrder = in.readInt();
    }

    public static final Parcelable.Creator<ChannelEntity> CREATOR = new Parcelable.Creator<ChannelEntity>() {
        @Override
        public ChannelEntity createFromParcel(Parcel source) {
            return new ChannelEntity(source);
        }

        @Override
        public ChannelEntity[] newArray(int size) {
            return new ChannelEntity[size];
        }
    };
}
