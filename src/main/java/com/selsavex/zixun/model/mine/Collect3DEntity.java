/*
 * Carries one design record: an int id, ten strings and a collect flag. Fields whose key uses
 * underscores are tagged with @JsonFieldName, and the record is passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor move the twelve fields in one fixed
 * sequence: id, the ten strings, then the flag as a byte. A field added later must be inserted at
 * the same position on both sides, or every value after it is read into the wrong field.
 */
package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class Collect3DEntity implements Parcelable {
    private int id;
    @JsonFieldName("design_id")
    private String designId;
    @JsonFieldName("design_name")
    private String designName;
    private String thumb;
    private String url;
    @JsonFieldName("company_name")
    private String companyName;
    private String genre;
    private String layout;
    private String space;
    private String area;
    private String city;
    /**
     * Exposed as isHasCollect rather than getHasCollect, and parcelled as a single byte rather
     * than a boolean.
     */
    @JsonFieldName("has_collect")
    private boolean hasCollect;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getDesignName() {
        return designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public String getUrl() {
        return url;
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
        dest.writeInt(this.id);
        dest.writeString(this.designId);
        dest.writeString(this.designName);
        dest.writeString(this.thumb);
        dest.writeString(this.url);
        dest.writeString(this.companyName);
        dest.writeString(this.genre);
        dest.writeString(this.layout);
        dest.writeString(this.space);
        dest.writeString(this.area);
        dest.writeString(this.city);
        // Booleans go out as 1 for true and 0 for false, and the reader treats any non-zero byte
        // as true.
        dest.writeByte(this.hasCollect ? (byte) 1 : (byte) 0);
    }

    public Collect3DEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, the fifth value read is url
     * because url is the fifth value written.
     */
    public Collect3DEntity(Parcel in) {
        this.id = in.readInt();
        this.designId = in.readString();
        this.designName = in.readString();
        this.thumb = in.readString();
        this.url = in.readString();
        this.companyName = in.readString();
        this.genre = in.readString();
        this.layout = in.readString();
        this.space = in.readString();
        this.area = in.readString();
        this.city = in.readString();
        this.hasCollect = in.readByte() != 0;
    }

    /**
     * Used by the Parcel framework and by Collect3DResult's parcel constructor to rebuild
     * instances. newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<Collect3DEntity> CREATOR = new Parcelable.Creator<Collect3DEntity>() {
        @Override
        public Collect3DEntity createFromParcel(Parcel source) {
            return new Collect3DEntity(source);
        }

        @Override
        public Collect3DEntity[] newArray(int size) {
            return new Collect3DEntity[size];
        }
    };
}
