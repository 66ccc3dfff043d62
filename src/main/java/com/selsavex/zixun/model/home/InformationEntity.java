/*
 * A feed item with text, image, video, source and subscription fields, usable both as a Parcelable
 * and as a multi-type list item for the BaseRecyclerViewAdapterHelper library. getItemType returns
 * imgStyle, so the style value decoded from the payload decides which item type an adapter of that
 * library treats it as. Each item carries two lists of NotInterestEntity, notLike and selectList,
 * plus a hasRead flag. The parcel pair writes and reads every field in one fixed order.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class InformationEntity implements Parcelable, MultiItemEntity {

    /**
     * Candidate values for imgStyle and so for getItemType; each distinct value is a separate item
     * type. BROWSE_HERE_STYLE is negative while the others run from 1 to 4.
     */
    public static final int BROWSE_HERE_STYLE = -1;

    public static final int SINGE_BIG_IMAGE_STYLE = 1;

    public static final int THREE_SMALL_IMAGE_STYLE = 2;

    public static final int SINGE_SMALL_IMAGE_STYLE = 3;

    public static final int NO_IMAGE_STYLE = 4;

    @JsonFieldName( "default_img" )
    private String defaultImg;
    private String id;

    private String title;
    private String keywords;
    @JsonFieldName( "input_time" )
    private String inputTime;
    private String views;
    @JsonFieldName( "format_time" )
    private String formatTime;
    private String source;
    @JsonFieldName( "modal_type" )
    private int modalType;

    @JsonFieldName( "entity_type" )
    private int entityType;

    @JsonFieldName( "not_like" )
    private List<NotInterestEntity> notLike;

    @JsonFieldName( "img_style" )
    private int imgStyle;

    private String link;
    @JsonFieldName( "video_time" )
    private String videoTime;
    @JsonFieldName( "video_url" )
    private String videoUrl;

    @JsonFieldName( "reply_count" )
    private String replyCount;

    private String tag;

    @JsonFieldName( "source_id" )
    private String sourceId;

    @JsonFieldName( "has_subscribed" )
    private boolean hasSubscribed;

    /**
     * Entries compare by name through NotInterestEntity.equals, so contains and remove on this
     * list match by name alone.
     */
    private List<NotInterestEntity> selectList;

    /**
     * A String array rather than a List, so it is parcelled with writeStringArray and
     * createStringArray instead of the typed-list calls.
     */
    @JsonFieldName( "img_list" )
    private String[] imgList;

    public String getDefaultImg() {
        return defaultImg;
    }

    public int getEntityType() {
        return entityType;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getId() {
        return id;
    }

    public String[] getImgList() {
        return imgList;
    }

    public int getImgStyle() {
        return imgStyle;
    }

    public String getInputTime() {
        return inputTime;
    }

    /**
     * Returns imgStyle unchanged; for example an item decoded with img_style 2 reports type 2, the
     * value of THREE_SMALL_IMAGE_STYLE.
     */
    @Override
    public int getItemType() {
        return imgStyle;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLink() {
        return link;
    }

    public int getModalType() {
        return modalType;
    }

    public List<NotInterestEntity> getNotLike() {
        return notLike;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public List<NotInterestEntity> getSelectList() {
        return selectList;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViews() {
        return views;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public boolean isHasSubscribed() {
        return hasSubscribed;
    }

    public void setDefaultImg( String defaultImg ) {
        this.defaultImg = defaultImg;
    }

    public void setEntityType( int entityType ) {
        this.entityType = entityType;
    }

    public void setFormatTime( String formatTime ) {
        this.formatTime = formatTime;
    }

    public void setHasRead( boolean hasRead ) {
        this.hasRead = hasRead;
    }

    public void setHasSubscribed( boolean hasSubscribed ) {
        this.hasSubscribed = hasSubscribed;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setImgList( String[] imgList ) {
        this.imgList = imgList;
    }

    public void setImgStyle( int imgStyle ) {
        this.imgStyle = imgStyle;
    }

    public void setInputTime( String inputTime ) {
        this.inputTime = inputTime;
    }

    public void setKeywords( String keywords ) {
        this.keywords = keywords;
    }

    public void setLink( String link ) {
        this.link = link;
    }

    public void setModalType( int modalType ) {
        this.modalType = modalType;
    }

    public void setNotLike( List<NotInterestEntity> notLike ) {
        this.notLike = notLike;
    }

    public void setReplyCount( String replyCount ) {
        this.replyCount = replyCount;
    }

    public void setSelectList( List<NotInterestEntity> selectList ) {
        this.selectList = selectList;
    }

    public void setSource( String source ) {
        this.source = source;
    }

    public void setSourceId( String sourceId ) {
        this.sourceId = sourceId;
    }

    public void setTag( String tag ) {
        this.tag = tag;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public void setVideoTime( String videoTime ) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl( String videoUrl ) {
        this.videoUrl = videoUrl;
    }

    public void setViews( String views ) {
        this.views = views;
    }

    /**
     * hasRead has no JsonFieldName; it is set through setHasRead and still crosses the parcel as
     * its last byte.
     */
    private boolean hasRead;

    public InformationEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fields in a fixed order that the Parcel constructor repeats exactly: strings and
     * ints, hasSubscribed as a byte, the notLike typed list, the imgList string array, more
     * strings, the selectList typed list, and hasRead as the final byte. Neighbours often share a
     * type (source, sourceId and tag are consecutive strings), so reordering one side only would
     * swap values without any exception.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.id );
        dest.writeString( this.title );
        dest.writeString( this.keywords );
        dest.writeString( this.inputTime );
        dest.writeString( this.views );
        dest.writeString( this.formatTime );
        dest.writeString( this.defaultImg );
        dest.writeInt( this.imgStyle );
        dest.writeString( this.source );
        dest.writeString( this.sourceId );
        dest.writeString( this.tag );
        dest.writeInt( this.modalType );
        dest.writeInt( this.entityType );
        dest.writeByte( this.hasSubscribed ? (byte) 1 : (byte) 0 );
        dest.writeTypedList( this.notLike );
        dest.writeStringArray( this.imgList );
        dest.writeString( this.link );
        dest.writeString( this.videoTime );
        dest.writeString( this.videoUrl );
        dest.writeString( this.replyCount );
        dest.writeTypedList( this.selectList );
        dest.writeByte( this.hasRead ? (byte) 1 : (byte) 0 );
    }

    /**
     * Mirrors writeToParcel read for read; both NotInterestEntity lists are rebuilt through
     * NotInterestEntity.CREATOR, and booleans are restored from bytes with != 0.
     */
    public InformationEntity( Parcel in ) {
        this.id = in.readString();
        this.title = in.readString();
        this.keywords = in.readString();
        this.inputTime = in.readString();
        this.views = in.readString();
        this.formatTime = in.readString();
        this.defaultImg = in.readString();
        this.imgStyle = in.readInt();
        this.source = in.readString();
        this.sourceId = in.readString();
        this.tag = in.readString();
        this.modalType = in.readInt();
        this.entityType = in.readInt();
        this.hasSubscribed = in.readByte() != 0;
        this.notLike = in.createTypedArrayList( NotInterestEntity.CREATOR );
        this.imgList = in.createStringArray();
        this.link = in.readString();
        this.videoTime = in.readString();
        this.videoUrl = in.readString();
        this.replyCount = in.readString();
        this.selectList = in.createTypedArrayList( NotInterestEntity.CREATOR );
        this.hasRead = in.readByte() != 0;
    }

    /**
     * Used by createTypedArrayList in HomeRecommendEntity and InformationListEntity to rebuild
     * each record.
     */
    public static final Creator<InformationEntity> CREATOR = new Creator<InformationEntity>() {
        @Override
        public InformationEntity createFromParcel( Parcel source ) {
            return new InformationEntity( source );
        }

        @Override
        public InformationEntity[] newArray( int size ) {
            return new InformationEntity[size];
        }
    };
}
