/*
 * Carries an article id and its comment count as a Parcelable, so the pair can be placed in an
 * Android Bundle or Intent. writeToParcel writes the id and then the count. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleCommentOpenParams implements Parcelable {
    private String id;
    private int comment_count;

    public ArticleCommentOpenParams() {
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getId() {
        return id;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getId());
        dest.writeInt(this.getComment_count());
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Swapping the two reads would feed
     * the int's bytes to readString and misread both values.
     */
    public ArticleCommentOpenParams(Parcel in) {
        this.setId(in.readString());
        this.setComment_count(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleCommentOpenParams> CREATOR = new Creator<ArticleCommentOpenParams>() {
        @Override
        public ArticleCommentOpenParams createFromParcel(Parcel source) {
            return new ArticleCommentOpenParams(source);
        }

        @Override
        public ArticleCommentOpenParams[] newArray(int size) {
            return new ArticleCommentOpenParams[size];
        }
    };
}
