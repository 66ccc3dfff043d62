/*
 * Holds one section of a diary: text, a picture URL with its pixel size, a review status with
 * refusal reason, labels and a pending edit operation. Int constants name the status and operation
 * values, and the empty @Status and @Operation annotations mark the setter parameters that take
 * them. The bean is Parcelable, which lets DiaryDetailBean write and rebuild its section lists.
 */
package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DiarySectionBean implements Parcelable {
    /**
     * Review status values; 0 is named only by DEFAULT further down. PASS and ADD both equal 1 and
     * REFUSE and MODIFY both equal 2, so the int alone does not tell which group a value belongs
     * to.
     */
    public static final int PASS = 1;
    public static final int REFUSE = 2;

    /**
     * Edit operations; a new section starts at CHECK (0).
     */
    public static final int CHECK = 0;
    public static final int ADD = 1;
    public static final int MODIFY = 2;
    public static final int DELETE = 3;

    /**
     * Marker annotations with no members and CLASS retention: they stay in class files but are not
     * visible to runtime reflection, and they list no allowed values, so any int still compiles
     * where they appear.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Status {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Operation {
    }

    private String id;
    /**
     * Starts as an empty string rather than null, but a Parcel that carries null content rebuilds
     * it as null.
     */
    private String content = "";
    @JsonFieldName(value = "pic_url")
    private String picUrl;
    private int status;
    @JsonFieldName(value = "refuse_reason")
    private String refuseReason;
    @JsonFieldName(value = "label_names")
    private String labelNames;
    private int operation = CHECK;
    @JsonFieldName(value = "img_width")
    private int imgWidth;
    @JsonFieldName(value = "img_height")
    private int imgHeight;
    private String initialContent;

    public String getId() {
        return id;
    }

    public String getLabelNames() {
        return labelNames;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public int getOperation() {
        return operation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStatus(@Status int status) {
        this.status = status;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setOperation(@Operation int operation) {
        this.operation = operation;
    }

    public static final int DEFAULT = 0;

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getInitialContent() {
        return initialContent;
    }

    public void setInitialContent(String initialContent) {
        this.initialContent = initialContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor read by read; e.g. swapping imgWidth and
     * imgHeight on only one side silently transposes the picture's dimensions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.picUrl);
        dest.writeInt(this.status);
        dest.writeString(this.refuseReason);
        dest.writeString(this.labelNames);
        dest.writeInt(this.operation);
        dest.writeInt(this.imgWidth);
        dest.writeInt(this.imgHeight);
        dest.writeString(this.initialContent);
    }

    public DiarySectionBean() {
    }

    public DiarySectionBean(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.picUrl = in.readString();
        this.status = in.readInt();
        this.refuseReason = in.readString();
        this.labelNames = in.readString();
        this.operation = in.readInt();
        this.imgWidth = in.readInt();
        this.imgHeight = in.readInt();
        this.initialContent = in.readString();
    }

    public static final Parcelable.Creator<DiarySectionBean> CREATOR = new Parcelable.Creator<DiarySectionBean>() {
        public DiarySectionBean createFromParcel(Parcel source) {
            return new DiarySectionBean(source);
        }

        public DiarySectionBean[] newArray(int size) {
            return new DiarySectionBean[size];
        }
    };
}
