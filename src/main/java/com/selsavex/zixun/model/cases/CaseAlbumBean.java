/*
 * Describes one album entry: a title, a nested image, a link and a font colour string under the
 * key font_color. The nested ImageBean holds the image's url, the ints h and w, and a position
 * int. Both classes are Parcelable, and in each one the Parcel constructor mirrors the write order
 * of writeToParcel exactly. CaseAlbumBean writes its image through writeParcelable, which hands
 * the work to ImageBean's own writeToParcel and CREATOR.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class CaseAlbumBean implements Parcelable {
    private String title;
    private ImageBean image;
    private String link;
    @JsonFieldName(value = "font_color")
    private String fontColor;

    public CaseAlbumBean() {
    }

    public String getFontColor() {
        return fontColor;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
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
        // The image takes the second slot between two strings; a null image is stored as null and
        // read back as null.
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.link);
        dest.writeString(this.fontColor);
    }

    public CaseAlbumBean(Parcel in) {
        this.title = in.readString();
        // ImageBean's class loader lets readParcelable find ImageBean.CREATOR for the nested
        // object.
        this.image = in.readParcelable(ImageBean.class.getClassLoader());
        this.link = in.readString();
        this.fontColor = in.readString();
    }

    public static final Parcelable.Creator<CaseAlbumBean> CREATOR = new Parcelable.Creator<CaseAlbumBean>() {
        @Override
        public CaseAlbumBean createFromParcel(Parcel source) {
            return new CaseAlbumBean(source);
        }

        @Override
        public CaseAlbumBean[] newArray(int size) {
            return new CaseAlbumBean[size];
        }
    };

    /**
     * Declared static so that it can hold its own static CREATOR and be created without an
     * enclosing CaseAlbumBean.
     */
    public static class ImageBean implements Parcelable {
        private String url;
        private int h;
        private int w;
        private int position;

        public ImageBean() {
        }

        public int getH() {
            return h;
        }

        public int getPosition() {
            return position;
        }

        public String getUrl() {
            return url;
        }

        public int getW() {
            return w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setW(int w) {
            this.w = w;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes url, h, w, then position; the ints are written as they are, so a field that
            // was never set goes out as 0 and comes back as 0.
            dest.writeString(this.url);
            dest.writeInt(this.h);
            dest.writeInt(this.w);
            dest.writeInt(this.position);
        }

        /**
         * Reads h before w to match writeToParcel; both are ints, so swapping these two reads
         * would exchange the values without raising any error.
         */
        public ImageBean(Parcel in) {
            this.url = in.readString();
            this.h = in.readInt();
            this.w = in.readInt();
            this.position = in.readInt();
        }

        public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel source) {
                return new ImageBean(source);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };
    }
}
