/*
 * Holds one guide entry: font colour, title, image URL and a list of LabelBean, and parcels them
 * in a fixed order. fontColor, imageUrl and labelList are tagged with snake_case keys through
 * JsonFieldName; title is not. The Parcel constructor must mirror writeToParcel's order, and the
 * label list is rebuilt through LabelBean.CREATOR.
 */
package com.selsavex.zixun.model.home.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.meitu.LabelBean;

import java.util.List;

public class MeituGuideEntity implements Parcelable {
    @JsonFieldName("font_color")
    private String fontColor;

    private String title;

    @JsonFieldName("image_url")
    private String imageUrl;

    /**
     * Public as well as exposed through a getter and setter, so code may replace it directly.
     * writeToParcel reads whatever the field holds at call time.
     */
    @JsonFieldName("label_list")
    public List<LabelBean> labelList;

    public MeituGuideEntity() {
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public String getTitle() {
        return title;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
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
        dest.writeString(this.fontColor);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        // Written last, after the three strings. A null list is written as size -1 and is read
        // back as null.
        dest.writeTypedList(this.labelList);
    }

    public MeituGuideEntity(Parcel in) {
        this.fontColor = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
        // Reads the three strings in the order fontColor, title, imageUrl before the list.
        // Changing either side alone misaligns the fields.
        this.labelList = in.createTypedArrayList(LabelBean.CREATOR);
    }

    public static final Parcelable.Creator<MeituGuideEntity> CREATOR = new Parcelable.Creator<MeituGuideEntity>() {
        @Override
        public MeituGuideEntity createFromParcel(Parcel source) {
            return new MeituGuideEntity(source);
        }

        @Override
        public MeituGuideEntity[] newArray(int size) {
            return new MeituGuideEntity[size];
        }
    };
}
