/*
 * Read-only Parcelable holding a post's id, title and content strings.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论所属帖子的内容
 */
public class PostContentEntity implements Parcelable {

    private String id;
    private String title;
    private String content;

    public PostContentEntity() {
    }

    /**
     * Reads id, title and content in the order writeToParcel writes them; a mismatch would put the
     * title into id.
     */
    protected PostContentEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
    }

    /**
     * CREATOR lets Parcel and intent extras rebuild instances through the protected constructor.
     */
    public static final Creator<PostContentEntity> CREATOR = new Creator<PostContentEntity>() {
        @Override
        public PostContentEntity createFromParcel(Parcel in) {
            return new PostContentEntity(in);
        }

        @Override
        public PostContentEntity[] newArray(int size) {
            return new PostContentEntity[size];
        }
    };
}
