/*
 * Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so it can sit in parcelled article data without adding bytes.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文章正文的一段；正文在网页里显示，这里只随文章详情一起传递
 */
public class ArticleContentEntity implements Parcelable {

    public ArticleContentEntity() {
    }

    /**
     * Reads nothing, matching writeToParcel; any field added later must be read here in the order
     * it is written.
     */
    public ArticleContentEntity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ArticleContentEntity> CREATOR = new Creator<ArticleContentEntity>() {
        @Override
        public ArticleContentEntity createFromParcel(Parcel source) {
            return new ArticleContentEntity(source);
        }

        @Override
        public ArticleContentEntity[] newArray(int size) {
            return new ArticleContentEntity[size];
        }
    };
}
