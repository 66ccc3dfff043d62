/*
 * Bundles two lists, ordinary article records and special-list items, and makes the whole
 * structure parcelable. It has no base class, so its parcel holds only the two typed lists:
 * records first, specialList second. Each element type writes its own fields in a fixed sequence
 * that its Parcel constructor mirrors. The outer entity relies on the nested CREATOR fields to
 * rebuild each list.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class SpecialArticleEntity implements Parcelable {

    /**
     * Either list may be null; writeTypedList and createTypedArrayList carry that null through
     * instead of turning it into an empty list.
     */
    private List<ArticleBean> records;
    @JsonFieldName("special_list")
    private List<SpecialArticleBean> specialList;

    public SpecialArticleEntity() {
    }

    public List<ArticleBean> getRecords() {
        return records;
    }

    public List<SpecialArticleBean> getSpecialList() {
        return specialList;
    }

    public void setRecords(List<ArticleBean> records) {
        this.records = records;
    }

    public void setSpecialList(List<SpecialArticleBean> specialList) {
        this.specialList = specialList;
    }

    public static class ArticleBean implements Parcelable{
        private String id;
        private String title;
        private String link;
        @JsonFieldName("img_style")
        private int imgStyle;
        @JsonFieldName("has_subscribed")
        private boolean hasSubscribe;
        @JsonFieldName("modal_type")
        private int modalType;
        @JsonFieldName("entity_type")
        private int entityType;

        public ArticleBean() {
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

        public boolean isHasSubscribe() {
            return hasSubscribe;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public void setHasSubscribe(boolean hasSubscribe) {
            this.hasSubscribe = hasSubscribe;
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

        /**
         * Wire order is id, title, imgStyle, hasSubscribe, modalType, entityType, link, which
         * differs from declaration order: link is declared third but travels last. The boolean
         * comes back true for any non-zero byte.
         */
        public ArticleBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            imgStyle = in.readInt();
            hasSubscribe = in.readByte() != 0;
            modalType = in.readInt();
            entityType = in.readInt();
            link = in.readString();
        }

        /**
         * The Parcel API finds this static field by name when rebuilding an ArticleBean, and the
         * outer constructor passes it to createTypedArrayList.
         */
        public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
            @Override
            public ArticleBean createFromParcel(Parcel in) {
                return new ArticleBean(in);
            }

            @Override
            public ArticleBean[] newArray(int size) {
                return new ArticleBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeInt(imgStyle);
            // Booleans are stored as one byte, 1 for true and 0 for false, matching the != 0 test
            // in the Parcel constructor.
            dest.writeByte((byte) (hasSubscribe ? 1 : 0));
            dest.writeInt(modalType);
            dest.writeInt(entityType);
            dest.writeString(link);
        }
    }

    public static class SpecialArticleBean implements Parcelable{
        private String id;
        private String img;
        private String link;

        public SpecialArticleBean() {
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Reads id, img and link in the same order writeToParcel writes them.
         */
        public SpecialArticleBean(Parcel in) {
            id = in.readString();
            img = in.readString();
            link = in.readString();
        }

        public static final Creator<SpecialArticleBean> CREATOR = new Creator<SpecialArticleBean>() {
            @Override
            public SpecialArticleBean createFromParcel(Parcel in) {
                return new SpecialArticleBean(in);
            }

            @Override
            public SpecialArticleBean[] newArray(int size) {
                return new SpecialArticleBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(img);
            dest.writeString(link);
        }
    }

    /**
     * Returns 0 because none of the parceled fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads with ArticleBean.CREATOR first and
        // SpecialArticleBean.CREATOR second, so swapping the order on either side alone would
        // decode each list with the wrong element type.
        dest.writeTypedList(this.records);
        dest.writeTypedList(this.specialList);
    }

    public SpecialArticleEntity(Parcel in) {
        this.records = in.createTypedArrayList(ArticleBean.CREATOR);
        this.specialList = in.createTypedArrayList(SpecialArticleBean.CREATOR);
    }

    public static final Creator<SpecialArticleEntity> CREATOR = new Creator<SpecialArticleEntity>() {
        @Override
        public SpecialArticleEntity createFromParcel(Parcel in) {
            return new SpecialArticleEntity(in);
        }

        @Override
        public SpecialArticleEntity[] newArray(int size) {
            return new SpecialArticleEntity[size];
        }
    };
}
