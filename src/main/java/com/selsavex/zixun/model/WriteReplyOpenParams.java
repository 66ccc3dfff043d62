/*
 * Holds a question ID and title, text content, two integer shop values, an optional video and an
 * image list, and moves them through an Android Parcel. Setters fill it, and writeToParcel
 * flattens the fields in a fixed order. CREATOR rebuilds a copy through the Parcel constructor,
 * which must read the fields in that same order. The video field is public and can also be reached
 * through getVideo and setVideo.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.post.VideoFileEntity;

import java.util.ArrayList;

public class WriteReplyOpenParams implements Parcelable {


    public VideoFileEntity getVideo() {
        return video;
    }

    public void setVideo(VideoFileEntity video) {
        this.video = video;
    }

    /**
     * Public, so callers can assign it directly as well as through setVideo; a null value is
     * written and read back as null.
     */
    public VideoFileEntity video;

    private String question_id;
    private String question_title;
    private String content;
    private int shop_id;
    private int shop_status;
    private ArrayList<ImageEntity> images;

    /**
     * Writes the same field as setQuestion_title, and getQuesTitle and getQuestion_title both
     * return that one stored title, so either pair can be used.
     */
    public void setQuesTitle(String quesTitle) {
        this.question_title = quesTitle;
    }

    public String getQuesTitle() {
        return question_title;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_status() {
        return shop_status;
    }

    public void setShop_status(int shop_status) {
        this.shop_status = shop_status;
    }

    public ArrayList<ImageEntity> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageEntity> images) {
        this.images = images;
    }


    public WriteReplyOpenParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question_id);
        dest.writeString(this.question_title);
        dest.writeString(this.content);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.shop_status);
        // The video sits between the shop integers and the image list; writeParcelable also
        // records the concrete class name so the reader can rebuild it.
        dest.writeParcelable(this.video, flags);
        dest.writeTypedList(this.images);
    }

    public WriteReplyOpenParams(Parcel in) {
        this.question_id = in.readString();
        this.question_title = in.readString();
        this.content = in.readString();
        this.shop_id = in.readInt();
        this.shop_status = in.readInt();
        // Must be read at exactly this position, after shop_status, to match writeToParcel; the
        // VideoFileEntity class loader resolves the class name that writeParcelable stored.
        this.video = in.readParcelable(VideoFileEntity.class.getClassLoader());
        this.images = in.createTypedArrayList(ImageEntity.CREATOR);
    }

    public static final Creator<WriteReplyOpenParams> CREATOR = new Creator<WriteReplyOpenParams>() {
        @Override
        public WriteReplyOpenParams createFromParcel(Parcel source) {
            return new WriteReplyOpenParams(source);
        }

        @Override
        public WriteReplyOpenParams[] newArray(int size) {
            return new WriteReplyOpenParams[size];
        }
    };
}
