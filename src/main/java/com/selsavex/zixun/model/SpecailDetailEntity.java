/*
 * Holds a detail reply made of a Special header, a list of RelativeItem entries and a ShareEntity,
 * on top of BaseEntity's fields. The whole tree moves through an Android Parcel. The outer class
 * writes its base fields, then the header, the list and the share block, and each nested class
 * writes its own fields. Every Parcel constructor reads back in exactly its writer's order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class SpecailDetailEntity extends BaseEntity implements Parcelable {

    /**
     * List tagged with the news_list key; after a Parcel round trip it is rebuilt as an ArrayList,
     * whatever List type was set.
     */
    @JsonFieldName("news_list")
    private List<RelativeItem> newsList;

    private ShareEntity share;
    private Special special;

    public SpecailDetailEntity() {
    }

    public List<RelativeItem> getNewsList() {
        return newsList;
    }

    public ShareEntity getShare() {
        return share;
    }

    public Special getSpecial() {
        return special;
    }

    public void setNewsList(List<RelativeItem> newsList) {
        this.newsList = newsList;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setSpecial(Special special) {
        this.special = special;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order here is base fields, special, newsList, share, which differs from the
        // field declaration order; the constructor must read the same sequence, since the Parcel
        // holds no field names.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.special, flags);
        dest.writeTypedList(this.newsList);
        dest.writeParcelable(this.share, flags);
    }

    public SpecailDetailEntity(Parcel in) {
        // special and share use the class loaders of their own classes so readParcelable can build
        // the nested type named in the stream; a null value written by writeParcelable reads back
        // as null.
        super(in);
        this.special = in.readParcelable(Special.class.getClassLoader());
        // Each item is built by RelativeItem.CREATOR; a null list stays null and an empty list
        // becomes an empty ArrayList.
        this.newsList = in.createTypedArrayList(RelativeItem.CREATOR);
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    public static final Creator<SpecailDetailEntity> CREATOR = new Creator<SpecailDetailEntity>() {
        @Override
        public SpecailDetailEntity createFromParcel(Parcel source) {
            return new SpecailDetailEntity(source);
        }

        @Override
        public SpecailDetailEntity[] newArray(int size) {
            return new SpecailDetailEntity[size];
        }
    };


    /**
     * Header of the detail reply: five plain strings with no JsonFieldName keys, parceled in the
     * order title, img, banner, thumb, description.
     */
    public static class Special implements Parcelable {
        private String title;
        private String img;
        private String banner;
        private String thumb;
        private String description;

        public Special() {
        }

        public String getBanner() {
            return banner;
        }

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.img);
            dest.writeString(this.banner);
            dest.writeString(this.thumb);
            dest.writeString(this.description);
        }

        /**
         * Reads the five strings in the writer's order; inserting a field in only one of the two
         * places would shift every later value into the wrong field.
         */
        public Special(Parcel in) {
            this.title = in.readString();
            this.img = in.readString();
            this.banner = in.readString();
            this.thumb = in.readString();
            this.description = in.readString();
        }

        public static final Creator<Special> CREATOR = new Creator<Special>() {
            @Override
            public Special createFromParcel(Parcel source) {
                return new Special(source);
            }

            @Override
            public Special[] newArray(int size) {
                return new Special[size];
            }
        };
    }

    /**
     * One related entry in the news list, mixing strings, ints and a boolean; the fields with
     * multiword JSON keys carry JsonFieldName tags such as img_style and cover_img.
     */
    public static class RelativeItem implements Parcelable {

        private String id;

        private String title;

        /**
         * views is held as a String, not a number, so it is parceled with writeString.
         */
        private String views;

        @JsonFieldName("img_style")
        private int imgStyle;

        @JsonFieldName("has_subscribed")
        private boolean hasSubscribed;

        @JsonFieldName("modal_type")
        private int modalType;

        @JsonFieldName("entity_type")
        private int entityType;

        private String link;
        @JsonFieldName("cover_img")
        private String coverImg;

        public RelativeItem() {
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getEntityType() {
            return entityType;
        }

        public String getId() {
            return id;
        }

        public int getImgStyle() {
            return imgStyle;
        }

        public String getLink() {
            return link;
        }

        public int getModalType() {
            return modalType;
        }

        public String getTitle() {
            return title;
        }

        public String getViews() {
            return views;
        }

        public boolean isHasSubscribed() {
            return hasSubscribed;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public void setHasSubscribed(boolean hasSubscribed) {
            this.hasSubscribed = hasSubscribed;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgStyle(int imgStyle) {
            this.imgStyle = imgStyle;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setModalType(int modalType) {
            this.modalType = modalType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViews(String views) {
            this.views = views;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine values: three strings, an int, the subscribed flag as one byte, two ints and
         * two strings. The Parcel constructor must read the same types in the same order, because
         * reading a string where an int was written misaligns everything after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.views);
            dest.writeInt(this.imgStyle);
            dest.writeByte((byte) (this.hasSubscribed ? 1 : 0));
            dest.writeInt(this.modalType);
            dest.writeInt(this.entityType);
            dest.writeString(this.link);
            dest.writeString(this.coverImg);
        }

        public RelativeItem(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.views = in.readString();
            this.imgStyle = in.readInt();
            // Any nonzero byte counts as true; the writer only stores 1 for true and 0 for false.
            this.hasSubscribed = in.readByte() != 0;
            this.modalType = in.readInt();
            this.entityType = in.readInt();
            this.link = in.readString();
            this.coverImg = in.readString();
        }

        public static final Creator<RelativeItem> CREATOR = new Creator<RelativeItem>() {
            @Override
            public RelativeItem createFromParcel(Parcel source) {
                return new RelativeItem(source);
            }

            @Override
            public RelativeItem[] newArray(int size) {
                return new RelativeItem[size];
            }
        };
    }

}
