/*
 * Carries one case entry: its title, cover image URL, label string, designer name and photo, case
 * link, view and collection counts, picture count, image size and a collected flag. Fields with a
 * @JsonFieldName annotation name their key there, while id and title carry none. writeToParcel and
 * the Parcel constructor copy all fourteen fields in one fixed order, so the two lists must change
 * together. CREATOR is how the framework reaches that constructor.
 */
package com.selsavex.zixun.model.home.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class HomeCaseEntity implements Parcelable {
    @JsonFieldName("label_str")
    private String labelStr;
    private String id;
    private String title;
    @JsonFieldName("cover_image_url")
    private String coverImageUrl;
    @JsonFieldName("page_view")
    private int pageView;
    @JsonFieldName("img_width")
    private int imgWidth;
    @JsonFieldName("img_height")
    private int imgHeight;
    @JsonFieldName("picture_count")
    private int pictureCount;
    @JsonFieldName("has_collected")
    private boolean hasCollected;
    @JsonFieldName("designer_id")
    private int designerId;
    @JsonFieldName("designer_name")
    private String designerName;
    @JsonFieldName("designer_photo")
    private String designerPhoto;
    @JsonFieldName("case_link")
    private String caseLink;
    @JsonFieldName("collection_count")
    private int collectionCount;

    public String getCaseLink() {
        return caseLink;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getDesignerId() {
        return designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getDesignerPhoto() {
        return designerPhoto;
    }

    public String getId() {
        return id;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public int getPageView() {
        return pageView;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setCaseLink(String caseLink) {
        this.caseLink = caseLink;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setDesignerId(int designerId) {
        this.designerId = designerId;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public void setDesignerPhoto(String designerPhoto) {
        this.designerPhoto = designerPhoto;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the whole format, since each value is read back by position alone: a
        // field moved, added or dropped here must change the same way in the Parcel constructor,
        // or every later field gets the wrong bytes.
        parcel.writeString(labelStr);
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(coverImageUrl);
        parcel.writeInt(pageView);
        parcel.writeInt(imgWidth);
        parcel.writeInt(imgHeight);
        parcel.writeInt(pictureCount);
        // The flag goes as one byte, 1 for true and 0 for false.
        parcel.writeByte(hasCollected ? (byte) 1 : (byte) 0);
        parcel.writeInt(designerId);
        parcel.writeString(designerName);
        parcel.writeString(designerPhoto);
        parcel.writeString(caseLink);
        parcel.writeInt(collectionCount);
    }

    /**
     * The framework looks up this static field by the name CREATOR to rebuild objects; newArray
     * only allocates an array of nulls.
     */
    public static final Parcelable.Creator<HomeCaseEntity> CREATOR = new Parcelable.Creator<HomeCaseEntity>() {
        public HomeCaseEntity createFromParcel(Parcel in) {
            return new HomeCaseEntity(in);
        }

        public HomeCaseEntity[] newArray(int size) {
            return new HomeCaseEntity[size];
        }
    };

    /**
     * Leaves every string null, every int 0 and hasCollected false until setters run.
     */
    public HomeCaseEntity() {
    }

    public HomeCaseEntity(Parcel in) {
        // Reads in exactly the order writeToParcel wrote: for example the fifth value read is
        // pageView, an int, matching writeInt(pageView) as the fifth value written. A null string
        // written there comes back as null.
        labelStr = in.readString();
        id = in.readString();
        title = in.readString();
        coverImageUrl = in.readString();
        pageView = in.readInt();
        imgWidth = in.readInt();
        imgHeight = in.readInt();
        pictureCount = in.readInt();
        // Any non-zero byte counts as true, so 1 gives true and 0 gives false.
        hasCollected = in.readByte() != 0;
        designerId = in.readInt();
        designerName = in.readString();
        designerPhoto = in.readString();
        caseLink = in.readString();
        collectionCount = in.readInt();
    }
}
