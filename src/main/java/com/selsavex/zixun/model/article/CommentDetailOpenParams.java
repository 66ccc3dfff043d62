/*
 * Bundles three string values into a Parcelable: an id, a target type and a comment id.
 * writeToParcel and the Parcel constructor move them in the fixed order id, targetType, commentId,
 * and CREATOR rebuilds an instance from that stream.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class CommentDetailOpenParams implements Parcelable {
    private String id;
    @JsonFieldName("target_type")
    private String targetType;
    @JsonFieldName("comment_id")
    private String commentId;

    public CommentDetailOpenParams() {
    }

    public String getCommentId() {
        return commentId;
    }

    public String getId() {
        return id;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.targetType);
        dest.writeString(this.commentId);
    }

    /**
     * Reads straight into the fields in write order. All three are strings, so a reordering here
     * would exchange values without any error. A null written for any field reads back as null.
     */
    public CommentDetailOpenParams(Parcel in) {
        this.id = in.readString();
        this.targetType = in.readString();
        this.commentId = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentDetailOpenParams> CREATOR = new Creator<CommentDetailOpenParams>() {
        @Override
        public CommentDetailOpenParams createFromParcel(Parcel source) {
            return new CommentDetailOpenParams(source);
        }

        @Override
        public CommentDetailOpenParams[] newArray(int size) {
            return new CommentDetailOpenParams[size];
        }
    };
}
