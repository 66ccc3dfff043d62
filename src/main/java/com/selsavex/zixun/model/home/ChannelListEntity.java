/*
 * Wraps two ChannelEntity lists parsed from channel_list and extend_list and carries them through
 * Parcels. It implements Parcelable directly with no base class, so the Parcel holds only the two
 * typed lists, channelList first and extendList second.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.ChannelEntity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChannelListEntity implements Parcelable {
    @JsonFieldName("channel_list")
    private List<ChannelEntity> channelList;
    @JsonFieldName("extend_list")
    private List<ChannelEntity> extendList;

    public ChannelListEntity() {
    }

    public ChannelListEntity(Parcel in) {
        // A list written as null comes back null here. The read order mirrors writeToParcel, so
        // swapping these two lines would exchange the lists' contents.
        channelList = in.createTypedArrayList(ChannelEntity.CREATOR);
        extendList = in.createTypedArrayList(ChannelEntity.CREATOR);
    }

    public static final Creator<ChannelListEntity> CREATOR = new Creator<ChannelListEntity>() {
        @Override
        public ChannelListEntity createFromParcel(Parcel in) {
            return new ChannelListEntity(in);
        }

        @Override
        public ChannelListEntity[] newArray(int size) {
            return new ChannelListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(channelList);
        dest.writeTypedList(extendList);
    }
}
