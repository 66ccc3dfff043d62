/*
 * Parcelable model of an ad response: a status string plus a list of AdItem records. Each record
 * holds an id, title, address, image URL, a round-type int, a background colour, and start and end
 * times as strings. Both classes write and read their fields in one fixed order, so an instance
 * survives a Parcel round trip. AdEntity writes its list with writeTypedList and rebuilds it
 * through AdItem.CREATOR, so AdItem's format is nested inside AdEntity's.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class AdEntity implements Parcelable {
    public AdEntity() {
    }

    /**
     * Status text that marks success; nothing in this class compares against it, so callers check
     * getStatus against it.
     */
    public static final String SUCCESS = "success";

    private List<AdItem> records;
    private String status;

    public List<AdItem> getRecords() {
        return records;
    }

    public String getStatus() {
        return status;
    }

    public void setRecords(List<AdItem> records) {
        this.records = records;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is status, then records, and the Parcel constructor must read in exactly this
        // order; a null records list comes back as null.
        dest.writeString(this.status);
        dest.writeTypedList(this.records);
    }

    public AdEntity(Parcel in) {
        this.status = in.readString();
        // Each element is rebuilt by AdItem.CREATOR, so AdItem's write order and read order must
        // match as well.
        this.records = in.createTypedArrayList(AdItem.CREATOR);
    }

    public static final Parcelable.Creator<AdEntity> CREATOR = new Parcelable.Creator<AdEntity>() {
        @Override
        public AdEntity createFromParcel(Parcel source) {
            return new AdEntity(source);
        }

        @Override
        public AdEntity[] newArray(int size) {
            return new AdEntity[size];
        }
    };

    public static class AdItem implements Parcelable {
        /**
         * Carries the JSON key ad_id; imageUrl, roundType and bgColor below carry their keys the
         * same way.
         */
        @JsonFieldName("ad_id")
        private String Id;
        private String title;
        private String address;
        @JsonFieldName("image_url")
        private String imageUrl;
        @JsonFieldName("round_type")
        private int roundType;
        @JsonFieldName("bg_color")
        private String bgColor;
        private String startTime;
        private String endTime;

        public AdItem() {
        }

        public String getAddress() {
            return address;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return Id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getRoundType() {
            return roundType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setRoundType(int roundType) {
            this.roundType = roundType;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings and one int go out in this order: id, title, address, image URL, round
            // type, background colour, start time, end time. A new field must be added at the same
            // position here and in the Parcel constructor.
            dest.writeString(this.Id);
            dest.writeString(this.title);
            dest.writeString(this.address);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.roundType);
            dest.writeString(this.bgColor);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
        }

        /**
         * Reads back in the write order; reading roundType at any other position would shift every
         * later string.
         */
        public AdItem(Parcel in) {
            this.Id = in.readString();
            this.title = in.readString();
            this.address = in.readString();
            this.imageUrl = in.readString();
            this.roundType = in.readInt();
            this.bgColor = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
        }

        /**
         * AdEntity uses this to rebuild its records list.
         */
        public static final Parcelable.Creator<AdItem> CREATOR = new Parcelable.Creator<AdItem>() {
            @Override
            public AdItem createFromParcel(Parcel source) {
                return new AdItem(source);
            }

            @Override
            public AdItem[] newArray(int size) {
                return new AdItem[size];
            }
        };
    }
}
