/*
 * Holds the data for one picture-set detail, with its nested list of pictures, and carries it
 * between Android components as a Parcelable. Each class pairs writeToParcel with a constructor
 * taking a Parcel, and the constructor must read values in exactly the order they were written.
 * The outer object writes its nested pictures with writeTypedList, and its constructor rebuilds
 * them through MeituPicBean.CREATOR, so the two classes' parcel layouts are chained.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class MeituDetailInfo implements Parcelable {
    private String id;
    private String title;
    private String description;
    private String thumb;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    @JsonFieldName("has_collected")
    private boolean hasCollected;
    @JsonFieldName("label_str")
    private String label_str;
    @JsonFieldName("img_num")
    private int imgNum;
    /**
     * Set independently of imgNum: nothing in this class keeps imgNum equal to imgList.size().
     */
    @JsonFieldName("img_list")
    private List<MeituPicBean> imgList;
    @JsonFieldName("designer_name")
    private String designerName;
    @JsonFieldName("page_url")
    private String pageUrl;
    private String url;


    public String getDescription() {
        return description;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getId() {
        return id;
    }

    public List<MeituPicBean> getImgList() {
        return imgList;
    }

    public int getImgNum() {
        return imgNum;
    }

    public String getLabel_str() {
        return label_str;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgList(List<MeituPicBean> imgList) {
        this.imgList = imgList;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public void setLabel_str(String label_str) {
        this.label_str = label_str;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that no special objects, such as file descriptors, are in the
        // flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumb);
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeString(this.label_str);
        dest.writeInt(this.imgNum);
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null. Otherwise each element is written through MeituPicBean.writeToParcel.
        dest.writeTypedList(this.imgList);
        dest.writeString(this.url);
    }

    public MeituDetailInfo() {
    }

    /**
     * Reads back in the same sequence writeToParcel uses: id, title, description, thumb, collected
     * byte, label_str, imgNum, picture list, url. Any byte other than 0 reads as true.
     */
    public MeituDetailInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.thumb = in.readString();
        this.hasCollected = in.readByte() != 0;
        this.label_str = in.readString();
        this.imgNum = in.readInt();
        this.imgList = in.createTypedArrayList(MeituPicBean.CREATOR);
        this.url = in.readString();
    }

    /**
     * The Parcelable machinery looks up this public static field by name to create instances from
     * a parcel and to size arrays of them.
     */
    public static final Creator<MeituDetailInfo> CREATOR = new Creator<MeituDetailInfo>() {
        @Override
        public MeituDetailInfo createFromParcel(Parcel source) {
            return new MeituDetailInfo(source);
        }

        @Override
        public MeituDetailInfo[] newArray(int size) {
            return new MeituDetailInfo[size];
        }
    };

    /**
     * One picture in the detail's list. It is parcelled field by field in declaration order, and
     * its CREATOR is what the outer constructor passes to createTypedArrayList.
     */
    public static class MeituPicBean implements Parcelable {
        private long id;
        private String url;
        private String alt;
        private String tag;
        private boolean isNative;
        private String indexFormat;
        private int multiPicIndex;

        public String getAlt() {
            return alt;
        }

        public long getId() {
            return id;
        }

        /**
         * Returns the same field as getMultiPicIndex. The two names are aliases for one value.
         */
        public int getIndex() {
            return multiPicIndex;
        }

        public String getIndexFormat() {
            return indexFormat;
        }

        public int getMultiPicIndex() {
            return multiPicIndex;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }

        public boolean isNative() {
            return isNative;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Writes the same field as setMultiPicIndex, so a call to either one overwrites the other.
         */
        public void setIndex(int index) {
            this.multiPicIndex = index;
        }

        public void setIndexFormat(String indexFormat) {
            this.indexFormat = indexFormat;
        }

        public void setMultiPicIndex(int multiPicIndex) {
            this.multiPicIndex = multiPicIndex;
        }

        public void setNative(boolean aNative) {
            isNative = aNative;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: long id, four strings interleaved with the native flag byte, then the int
            // index. The constructor below must keep this order.
            dest.writeLong(this.id);
            dest.writeString(this.url);
            dest.writeString(this.alt);
            dest.writeString(this.tag);
            dest.writeByte(this.isNative ? (byte) 1 : (byte) 0);
            dest.writeString(this.indexFormat);
            dest.writeInt(this.multiPicIndex);
        }

        public MeituPicBean() {
        }

        /**
         * Mirrors writeToParcel step for step. isNative is true for any nonzero byte.
         */
        public MeituPicBean(Parcel in) {
            this.id = in.readLong();
            this.url = in.readString();
            this.alt = in.readString();
            this.tag = in.readString();
            this.isNative = in.readByte() != 0;
            this.indexFormat = in.readString();
            this.multiPicIndex = in.readInt();
        }

        public static final Creator<MeituPicBean> CREATOR = new Creator<MeituPicBean>() {
            @Override
            public MeituPicBean createFromParcel(Parcel source) {
                return new MeituPicBean(source);
            }

            @Override
            public MeituPicBean[] newArray(int size) {
                return new MeituPicBean[size];
            }
        };
    }
}
