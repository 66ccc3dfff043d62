/*
 * Holds one VR design entry as a bean of twelve fields with getters and setters, and flattens it
 * into an Android Parcel so it can pass between components. writeToParcel writes eleven strings
 * and then one byte in a fixed order. The Parcel constructor reads them back in that same order.
 * CREATOR is the hook the Parcel API uses to rebuild instances or allocate arrays, so these three
 * must stay in step.
 */
package com.selsavex.zixun.model.home.vr;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class HomeVrEntity implements Parcelable {

    private String id;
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
    @JsonFieldName("has_collected")
    private boolean hasCollected;

    /**
     * The no-argument constructor leaves every string null and hasCollected false, for code that
     * fills the bean through setters.
     */
    public HomeVrEntity() {
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDesignId() {
        return designId;
    }

    public String getDesignName() {
        return designName;
    }

    public String getGenre() {
        return genre;
    }

    public String getId() {
        return id;
    }

    public String getLayout() {
        return layout;
    }

    public String getSpace() {
        return space;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these calls is the wire format: a string added to the class must be written and
     * read at the same position, or each later field reads the wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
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
        // The boolean goes as one byte, 1 for true and 0 for false.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading the same twelve values
     * in the same order; null strings come back as null.
     */
    public HomeVrEntity(Parcel in) {
        this.id = in.readString();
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
        // Any nonzero byte reads as true, so the written 1 restores true and the written 0
        // restores false.
        this.hasCollected = in.readByte() != 0;
    }

    /**
     * The Parcel API uses this to create instances, including for typed lists such as the one in
     * HomeVrListEntity; newArray returns an array whose slots are all null.
     */
    public static final Creator<HomeVrEntity> CREATOR = new Creator<HomeVrEntity>() {
        @Override
        public HomeVrEntity createFromParcel(Parcel source) {
            return new HomeVrEntity(source);
        }

        @Override
        public HomeVrEntity[] newArray(int size) {
            return new HomeVrEntity[size];
        }
    };
}
