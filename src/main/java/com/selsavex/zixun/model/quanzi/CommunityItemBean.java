/*
 * Container with no state of its own that holds the Parcelable TopicItemBean nested type.
 */
package com.selsavex.zixun.model.quanzi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 圈子；圈子详情只用到它的话题
 */
public class CommunityItemBean {

    /** 圈子里的一个话题；只随圈子详情一起传递 */
    public static class TopicItemBean implements Parcelable {

        public TopicItemBean() {
        }

        /**
         * Static nested, so it can be built and unparcelled without an outer instance; both parcel
         * directions are empty.
         */
        public TopicItemBean(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * CREATOR rebuilds an empty TopicItemBean through the Parcel constructor.
         */
        public static final Creator<TopicItemBean> CREATOR = new Creator<TopicItemBean>() {
            @Override
            public TopicItemBean createFromParcel(Parcel source) {
                return new TopicItemBean(source);
            }

            @Override
            public TopicItemBean[] newArray(int size) {
                return new TopicItemBean[size];
            }
        };
    }
}
