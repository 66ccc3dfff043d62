/*
 * Holds an id and a link as a Parcelable, both strings. writeToParcel writes the id first, and the
 * Parcel constructor that CREATOR calls reads them back in that order.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleDetailOpenParams implements Parcelable {
    private String id;
    private String link;

    public ArticleDetailOpenParams() {
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getId());
        dest.writeString(this.getLink());
    }

    /**
     * Must mirror writeToParcel: the id is read first, then the link. Since both are strings, a
     * swapped order would not fail but would silently exchange the two values.
     */
    public ArticleDetailOpenParams(Parcel in) {
        this.setId(in.readString());
        this.setLink(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleDetailOpenParams> CREATOR = new Creator<ArticleDetailOpenParams>() {
        @Override
        public ArticleDetailOpenParams createFromParcel(Parcel source) {
            return new ArticleDetailOpenParams(source);
        }

        @Override
        public ArticleDetailOpenParams[] newArray(int size) {
            return new ArticleDetailOpenParams[size];
        }
    };
}
