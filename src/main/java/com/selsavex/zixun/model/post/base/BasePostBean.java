/*
 * Parcelable base with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing.
 */
package com.selsavex.zixun.model.post.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帖子的基类：写入 Parcel 的是各帖子类型共有的部分（现在没有字段）
 */
public class BasePostBean implements Parcelable {

    public BasePostBean() {
    }

    /**
     * Because this reads nothing, a subclass that calls super(in) reads its own fields from the
     * parcel's current position.
     */
    public BasePostBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * This CREATOR always builds a BasePostBean, never a subclass.
     */
    public static final Creator<BasePostBean> CREATOR = new Creator<BasePostBean>() {
        @Override
        public BasePostBean createFromParcel(Parcel source) {
            return new BasePostBean(source);
        }

        @Override
        public BasePostBean[] newArray(int size) {
            return new BasePostBean[size];
        }
    };
}
