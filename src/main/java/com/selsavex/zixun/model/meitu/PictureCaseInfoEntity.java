/*
 * Holds one picture case: its id, title, cover image, designer profile and its pictures as
 * MeituBean records. The designer profile nests a list of short case summaries. The outer entity
 * extends BaseEntity and writes the base part first through super.writeToParcel, then its own
 * fields, then the message, status code and status through the inherited getters. The Parcel
 * constructor reads in that same order, starting with super(in). Each nested class carries its own
 * CREATOR, which the enclosing reader passes to readParcelable or createTypedArrayList.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

public class PictureCaseInfoEntity extends BaseEntity {
    @JsonFieldName("id")
    private int id;
    @JsonFieldName("title")
    private String title;
    @JsonFieldName("img_url")
    private String imgUrl;
    @JsonFieldName("designer")
    private DesignerInfoBean designer;
    /**
     * Reuses MeituListEntity.MeituBean, so changes to that class's parcel layout affect this
     * entity too.
     */
    @JsonFieldName("pic_list")
    private List<MeituListEntity.MeituBean> picList;

    public DesignerInfoBean getDesigner() {
        return designer;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<MeituListEntity.MeituBean> getPicList() {
        return picList;
    }

    public String getTitle() {
        return title;
    }

    public void setDesigner(DesignerInfoBean designer) {
        this.designer = designer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPicList(List<MeituListEntity.MeituBean> picList) {
        this.picList = picList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeParcelable(this.designer, flags);
        dest.writeTypedList(this.picList);
        // The message, status code and status are written through the getters after this entity's
        // own fields, and the constructor restores them with the setters at the same point.
        dest.writeString(this.getMessage());
        dest.writeInt(this.getStatusCode());
        dest.writeString(this.getStatus());
    }

    public PictureCaseInfoEntity() {
    }

    /**
     * super(in) must come first so that the base-class portion is consumed before this class's
     * fields are read.
     */
    public PictureCaseInfoEntity(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.title = in.readString();
        this.imgUrl = in.readString();
        // Reads the designer written by writeParcelable, resolving its class through
        // DesignerInfoBean's loader. A null designer comes back as null.
        this.designer = in.readParcelable(DesignerInfoBean.class.getClassLoader());
        this.picList = in.createTypedArrayList(MeituListEntity.MeituBean.CREATOR);
        this.setMessage(in.readString());
        this.setStatusCode(in.readInt());
        this.setStatus(in.readString());
    }

    public static final Creator<PictureCaseInfoEntity> CREATOR = new Creator<PictureCaseInfoEntity>() {
        @Override
        public PictureCaseInfoEntity createFromParcel(Parcel source) {
            return new PictureCaseInfoEntity(source);
        }

        @Override
        public PictureCaseInfoEntity[] newArray(int size) {
            return new PictureCaseInfoEntity[size];
        }
    };

    /**
     * Designer profile with public fields, read and assigned directly, with no accessors. Its
     * parcel layout is the ten fields written in writeToParcel, in that order.
     */
    public static class DesignerInfoBean implements Parcelable {
        @JsonFieldName("id")
        public String id;
        @JsonFieldName("user_id")
        public String userId;
        @JsonFieldName("account_name")
        public String accountName;
        @JsonFieldName("photo")
        public String photo;
        @JsonFieldName("city")
        public String city;
        @JsonFieldName("phone")
        public String phone;
        @JsonFieldName("design_concept")
        public String concept;
        @JsonFieldName("designer_label")
        public String label;
        /**
         * Held alongside the single label string. Parcelled with writeStringList and rebuilt with
         * createStringArrayList, with null preserved.
         */
        @JsonFieldName("designer_label_list")
        public List<String> labelList;
        /**
         * An int, not a boolean, so any nonzero or non-one meaning is left to the code that reads
         * it.
         */
        @JsonFieldName("is_golden_designer")
        public int isGoldenDesigner;
        @JsonFieldName("description")
        public String description;
        /**
         * Short case summaries, parcelled through SimpleCaseInfo.CREATOR after labelList.
         */
        @JsonFieldName("design_case_simple_list")
        public List<SimpleCaseInfo> moreCases;

        /**
         * Every field, including counts, sizes and flags such as page_view, img_width and
         * has_collected, is a String. Code reading them must parse the values itself and deal with
         * null or non-numeric text.
         */
        public static class SimpleCaseInfo implements Parcelable {
            @JsonFieldName("id")
            public String id;
            @JsonFieldName("title")
            public String title;
            @JsonFieldName("page_view")
            public String page_view;
            @JsonFieldName("img_width")
            public String img_width;
            @JsonFieldName("img_height")
            public String img_height;
            @JsonFieldName("picture_count")
            public String picture_count;
            @JsonFieldName("description")
            public String description;
            @JsonFieldName("has_collected")
            public String has_collected;
            @JsonFieldName("is_recommended")
            public String is_recommended;
            @JsonFieldName("designer_id")
            public String designer_id;
            @JsonFieldName("image_url")
            public String imageUrl;
            @JsonFieldName("label_str")
            public String label;

            public SimpleCaseInfo() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all twelve strings in declaration order. The Parcel constructor reads them
             * back in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeString(this.page_view);
                dest.writeString(this.img_width);
                dest.writeString(this.img_height);
                dest.writeString(this.picture_count);
                dest.writeString(this.description);
                dest.writeString(this.has_collected);
                dest.writeString(this.is_recommended);
                dest.writeString(this.designer_id);
                dest.writeString(this.imageUrl);
                dest.writeString(this.label);
            }

            public SimpleCaseInfo(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
                this.page_view = in.readString();
                this.img_width = in.readString();
                this.img_height = in.readString();
                this.picture_count = in.readString();
                this.description = in.readString();
                this.has_collected = in.readString();
                this.is_recommended = in.readString();
                this.designer_id = in.readString();
                this.imageUrl = in.readString();
                this.label = in.readString();
            }

            public static final Creator<SimpleCaseInfo> CREATOR = new Creator<SimpleCaseInfo>() {
                @Override
                public SimpleCaseInfo createFromParcel(Parcel source) {
                    return new SimpleCaseInfo(source);
                }

                @Override
                public SimpleCaseInfo[] newArray(int size) {
                    return new SimpleCaseInfo[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.userId);
            dest.writeString(this.accountName);
            dest.writeString(this.photo);
            dest.writeString(this.city);
            dest.writeString(this.phone);
            dest.writeString(this.concept);
            dest.writeString(this.label);
            dest.writeStringList(this.labelList);
            dest.writeTypedList(this.moreCases);
        }

        public DesignerInfoBean() {
        }

        public DesignerInfoBean(Parcel in) {
            this.id = in.readString();
            this.userId = in.readString();
            this.accountName = in.readString();
            this.photo = in.readString();
            this.city = in.readString();
            this.phone = in.readString();
            this.concept = in.readString();
            this.label = in.readString();
            // createTypedArrayList returns null when the writer recorded a null list as -1.
            this.labelList = in.createStringArrayList();
            this.moreCases = in.createTypedArrayList(SimpleCaseInfo.CREATOR);
        }

        public static final Creator<DesignerInfoBean> CREATOR = new Creator<DesignerInfoBean>() {
            @Override
            public DesignerInfoBean createFromParcel(Parcel source) {
                return new DesignerInfoBean(source);
            }

            @Override
            public DesignerInfoBean[] newArray(int size) {
                return new DesignerInfoBean[size];
            }
        };
    }
}
