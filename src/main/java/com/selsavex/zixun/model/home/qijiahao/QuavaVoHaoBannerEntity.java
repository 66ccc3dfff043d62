/*
 * Carries two lists for a home section: banners and best-choice items (QuavaVoHaoRecmdItemBean),
 * both mapped from snake_case keys through JsonFieldName. The lists are public fields. @Keep stops
 * code shrinking from removing or renaming the class and its members, and the lint check for a
 * CREATOR field is suppressed on the outer class. BannerBean describes one banner and is parcelled
 * field by field, with its constructor mirroring writeToParcel's order.
 */
package com.selsavex.zixun.model.home.qijiahao;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

@SuppressLint("ParcelCreator")
@Keep
public class QuavaVoHaoBannerEntity extends BaseEntity implements Parcelable {
    @JsonFieldName(value = "banner_list")
    public List<BannerBean> bannerList;

    @JsonFieldName(value = "best_choice_list")
    public List<QuavaVoHaoRecmdItemBean> bestChoiceList;

    /**
     * Holds one banner: ad id, title, target address, image, start and end times, description,
     * order number and an optional superscript icon URL.
     */
    public static class BannerBean implements Parcelable {
        @JsonFieldName(value = "ad_id")
        private String adId;

        private String title;

        private String address;

        @JsonFieldName(value = "image_url")
        private String imageUrl;

        /**
         * startTime and endTime have no JsonFieldName tag and are kept as raw strings. Nothing
         * here parses or compares them.
         */
        private String startTime;
        private String endTime;

        private String description;
        /**
         * The Java name differs from its key: sequence_number maps to sequenceNum. An absent value
         * stays 0.
         */
        @JsonFieldName("sequence_number")
        private int sequenceNum;

        @JsonFieldName("superscript_url")
        private String superscriptIconUrl;

        public BannerBean() {
        }

        /**
         * Sets only four fields; times, description, sequenceNum and superscriptIconUrl stay null
         * or 0. Note the parameter order (imageUrl before address) differs from the parcel order
         * (address before imageUrl).
         */
        public BannerBean(String adId, String title, String imageUrl, String address) {
            this.adId = adId;
            this.title = title;
            this.imageUrl = imageUrl;
            this.address = address;
        }

        public String getAdId() {
            return adId;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getSequenceNum() {
            return sequenceNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSuperscriptIconUrl() {
            return superscriptIconUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSequenceNum(int sequenceNum) {
            this.sequenceNum = sequenceNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSuperscriptIconUrl(String superscriptIconUrl) {
            this.superscriptIconUrl = superscriptIconUrl;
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
            // Parcel layout: adId, title, address, imageUrl, startTime, endTime, description,
            // sequenceNum, superscriptIconUrl. The BannerBean(Parcel) constructor must read in
            // this same sequence.
            dest.writeString(this.adId);
            dest.writeString(this.title);
            dest.writeString(this.address);
            dest.writeString(this.imageUrl);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.description);
            // The one int sits between strings, so any shift in order makes the reader take string
            // data as this int or the other way round.
            dest.writeInt(this.sequenceNum);
            dest.writeString(this.superscriptIconUrl);
        }

        /**
         * Each read consumes the next value in write order. Swapping the address and imageUrl
         * reads would silently exchange the two URLs.
         */
        public BannerBean(Parcel in) {
            this.adId = in.readString();
            this.title = in.readString();
            this.address = in.readString();
            this.imageUrl = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.description = in.readString();
            this.sequenceNum = in.readInt();
            this.superscriptIconUrl = in.readString();
        }

        /**
         * Lets a parcelled BannerBean or a typed list of them be rebuilt; newArray returns a
         * null-filled array.
         */
        public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel source) {
                return new BannerBean(source);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };
    }
}
