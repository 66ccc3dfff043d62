/*
 * Holds the decoded home page payload (login flag, tip text, one circle post, a coins widget, a
 * message counter, and lists of stages, strategies and banners) and flattens it into and rebuilds
 * it from an Android Parcel. The nested beans each implement Parcelable themselves. The outer
 * writeToParcel hands them off after BaseEntity has written its part, and the Parcel constructor
 * reads everything back in exactly the same sequence. Fields whose JSON key differs from the Java
 * name are tagged with JsonFieldName carrying the key shown in the sample payload. Apart from the
 * parcel pair, the methods only get and set fields.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>首页的Bean
 */

public class HomePageEntity extends BaseEntity {

    /**
     * has_login : false
     * tips : 
     * circle : {"user_photo_url":"","account_name":"","format_time":"","title":"","img_list":[],"link":""}
     * coins : {"link":"","percent":100,"tips":"","icon_url":""}
     * message : {"unread_count":1,"msg":"","link":""}
     * stage_list : [{"days":365,"introduction":"介绍","is_selected":false,"id":0,"next_stage":"下一阶段名称","name":"名称","period":0}]
     * strategy_list : [{"address":"","image_url":"","title":""}]
     * banner_list : [{"image_url":"","link":"","id":""}]
     */

    @JsonFieldName( "has_login" )
    private boolean hasLogin;
    /**
     * Untagged fields such as tips, circle and coins share their name with the key in the sample
     * payload.
     */
    private String tips;
    private CircleBean circle;
    private CoinsBean coins;
    /**
     * Stored as userMessage although the key is message, and the accessors follow the Java name.
     */
    @JsonFieldName( "message" )
    private MessageBean userMessage;
    @JsonFieldName( "stage_list" )
    private List<StageListBean> stageList;
    /**
     * Declared as ArrayList rather than List; createTypedArrayList in the Parcel constructor
     * returns an ArrayList, so the read-back assigns without a cast.
     */
    @JsonFieldName( "strategy_list" )
    private ArrayList<StrategyListBean> strategyList;
    /**
     * Banner items reuse BannerAdEntity.BannerBean and are rebuilt through its CREATOR, so a
     * change to that class's parcel layout changes this one's too.
     */
    @JsonFieldName( "banner_list" )
    private List<BannerAdEntity.BannerBean> bannerList;

    public List<BannerAdEntity.BannerBean> getBannerList() {
        return bannerList;
    }

    public CircleBean getCircle() {
        return circle;
    }

    public CoinsBean getCoins() {
        return coins;
    }

    public List<StageListBean> getStageList() {
        return stageList;
    }

    public ArrayList<StrategyListBean> getStrategyList() {
        return strategyList;
    }

    public String getTips() {
        return tips;
    }

    public MessageBean getUserMessage() {
        return userMessage;
    }

    public boolean isHasLogin() {
        return hasLogin;
    }

    public void setBannerList(List<BannerAdEntity.BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCircle(CircleBean circle) {
        this.circle = circle;
    }

    public void setCoins(CoinsBean coins) {
        this.coins = coins;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }

    public void setStageList(List<StageListBean> stageList) {
        this.stageList = stageList;
    }

    public void setStrategyList(ArrayList<StrategyListBean> strategyList) {
        this.strategyList = strategyList;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUserMessage(MessageBean userMessage) {
        this.userMessage = userMessage;
    }

    /**
     * Writes the base part first, then each field in a fixed order that the Parcel constructor
     * must mirror one for one; adding or moving a write here without the same change there shifts
     * every later read. The boolean goes out as one byte, 1 for true and 0 for false. Nested beans
     * go through writeParcelable, which also records their class, and the three lists through
     * writeTypedList, which writes a null marker for a null list so it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.hasLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.tips);
        dest.writeParcelable(this.circle, flags);
        dest.writeParcelable(this.coins, flags);
        dest.writeParcelable(this.userMessage, flags);
        dest.writeTypedList(this.stageList);
        dest.writeTypedList(this.strategyList);
        dest.writeTypedList(this.bannerList);
    }

    /**
     * Leaves every reference field null and hasLogin false until setters fill them.
     */
    public HomePageEntity() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. super(in) must run first
     * because BaseEntity's data sits at the front of the parcel. The byte is turned back into a
     * boolean with != 0, so any non-zero byte counts as true.
     */
    public HomePageEntity(Parcel in) {
        super(in);
        this.hasLogin = in.readByte() != 0;
        this.tips = in.readString();
        // readParcelable needs a class loader that can find the class named in the parcel, so each
        // nested bean is read with its own class's loader.
        this.circle = in.readParcelable(CircleBean.class.getClassLoader());
        this.coins = in.readParcelable(CoinsBean.class.getClassLoader());
        this.userMessage = in.readParcelable(MessageBean.class.getClassLoader());
        // Each list is rebuilt through its element type's CREATOR and arrives as an ArrayList.
        this.stageList = in.createTypedArrayList(StageListBean.CREATOR);
        this.strategyList = in.createTypedArrayList(StrategyListBean.CREATOR);
        this.bannerList = in.createTypedArrayList(BannerAdEntity.BannerBean.CREATOR);
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild HomePageEntity objects;
     * createFromParcel delegates to the Parcel constructor and newArray allocates an empty array
     * of the requested size.
     */
    public static final Parcelable.Creator<HomePageEntity> CREATOR = new Parcelable.Creator<HomePageEntity>() {
        @Override
        public HomePageEntity createFromParcel(Parcel source) {
            return new HomePageEntity(source);
        }

        @Override
        public HomePageEntity[] newArray(int size) {
            return new HomePageEntity[size];
        }
    };

    /**
     * One circle post: author id, name and photo URL, a time label, a title, a list of image URLs,
     * a link and an entity type. Its parcel layout differs from the field declaration order, so
     * writeToParcel and the Parcel constructor are the only places that define it.
     */
    public static class CircleBean implements Parcelable {
        /**
         * user_photo_url :
         * account_name :
         * format_time :
         * title :
         * img_list : []
         * link :
         */

        private int user_id;
        @JsonFieldName( "account_name" )
        private String accountName;
        @JsonFieldName( "user_photo_url" )
        private String userPhotoUrl;
        @JsonFieldName( "format_time" )
        private String formatTime;
        private String title;
        @JsonFieldName( "img_list" )
        private List<String> imgList;
        private String link;
        @JsonFieldName( "entity_type" )
        private int entityType;

        public String getAccountName() {
            return accountName;
        }

        public int getEntityType() {
            return entityType;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getUserPhotoUrl() {
            return userPhotoUrl;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAccountName( String accountName ) {
            this.accountName = accountName;
        }

        public void setEntityType( int entityType ) {
            this.entityType = entityType;
        }

        public void setFormatTime( String formatTime ) {
            this.formatTime = formatTime;
        }

        public void setImgList( List<String> imgList ) {
            this.imgList = imgList;
        }

        public void setLink( String link ) {
            this.link = link;
        }

        public void setTitle( String title ) {
            this.title = title;
        }

        public void setUserPhotoUrl( String userPhotoUrl ) {
            this.userPhotoUrl = userPhotoUrl;
        }

        public void setUser_id( int user_id ) {
            this.user_id = user_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is user_id, accountName, userPhotoUrl, formatTime, title, link, entityType, then
         * imgList; the string list goes last through writeStringList, and a null list reads back
         * as null.
         */
        @Override
        public void writeToParcel( Parcel dest, int flags ) {
            dest.writeInt( this.user_id );
            dest.writeString( this.accountName );
            dest.writeString( this.userPhotoUrl );
            dest.writeString( this.formatTime );
            dest.writeString( this.title );
            dest.writeString( this.link );
            dest.writeInt( this.entityType );
            dest.writeStringList( this.imgList );
        }

        public CircleBean() {
        }

        /**
         * Reads in the same order writeToParcel wrote; createStringArrayList yields an ArrayList
         * of the image URLs.
         */
        public CircleBean( Parcel in ) {
            this.user_id = in.readInt();
            this.accountName = in.readString();
            this.userPhotoUrl = in.readString();
            this.formatTime = in.readString();
            this.title = in.readString();
            this.link = in.readString();
            this.entityType = in.readInt();
            this.imgList = in.createStringArrayList();
        }

        /**
         * Rebuilds CircleBean instances through the Parcel constructor.
         */
        public static final Creator<CircleBean> CREATOR = new Creator<CircleBean>() {
            @Override
            public CircleBean createFromParcel( Parcel source ) {
                return new CircleBean( source );
            }

            @Override
            public CircleBean[] newArray( int size ) {
                return new CircleBean[size];
            }
        };
    }

    /**
     * Coins widget data: an icon URL, a percent value, a tip string and a link. The sample shows
     * percent as 100, but nothing here checks a range, so any int passed to setPercent is kept as
     * is.
     */
    public static class CoinsBean implements Parcelable {
        /**
         * link :
         * percent : 100
         * tips :
         * icon_url :
         */

        private int percent;
        private String tips;
        private String link;
        @JsonFieldName( "icon_url" )
        private String iconUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLink() {
            return link;
        }

        public int getPercent() {
            return percent;
        }

        public String getTips() {
            return tips;
        }

        public void setIconUrl( String iconUrl ) {
            this.iconUrl = iconUrl;
        }

        public void setLink( String link ) {
            this.link = link;
        }

        public void setPercent( int percent ) {
            this.percent = percent;
        }

        public void setTips( String tips ) {
            this.tips = tips;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel order is iconUrl, percent, tips, link, which differs from the declaration order;
         * the constructor below reads the same four values in that order.
         */
        @Override
        public void writeToParcel( Parcel dest, int flags ) {
            dest.writeString( this.iconUrl );
            dest.writeInt( this.percent );
            dest.writeString( this.tips );
            dest.writeString( this.link );
        }

        public CoinsBean() {
        }

        public CoinsBean( Parcel in ) {
            this.iconUrl = in.readString();
            this.percent = in.readInt();
            this.tips = in.readString();
            this.link = in.readString();
        }

        public static final Creator<CoinsBean> CREATOR = new Creator<CoinsBean>() {
            @Override
            public CoinsBean createFromParcel( Parcel source ) {
                return new CoinsBean( source );
            }

            @Override
            public CoinsBean[] newArray( int size ) {
                return new CoinsBean[size];
            }
        };
    }

    /**
     * Message counter with an unread count, a message text and a link, parcelled as one int
     * followed by two strings.
     */
    public static class MessageBean implements Parcelable {
        /**
         * unread_count : 1
         * msg : 
         * link : 
         */

        @JsonFieldName( "unread_count" )
        private int unreadCount;
        /**
         * Java name msgX for the key msg; getMsgX and setMsgX follow the Java name.
         */
        @JsonFieldName( "msg" )
        private String msgX;
        private String link;

        public String getLink() {
            return link;
        }

        public String getMsgX() {
            return msgX;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setLink( String link ) {
            this.link = link;
        }

        public void setMsgX( String msgX ) {
            this.msgX = msgX;
        }

        public void setUnreadCount( int unreadCount ) {
            this.unreadCount = unreadCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest, int flags ) {
            dest.writeInt( this.unreadCount );
            dest.writeString( this.msgX );
            dest.writeString( this.link );
        }

        public MessageBean() {
        }

        public MessageBean( Parcel in ) {
            this.unreadCount = in.readInt();
            this.msgX = in.readString();
            this.link = in.readString();
        }

        public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
            @Override
            public MessageBean createFromParcel( Parcel source ) {
                return new MessageBean( source );
            }

            @Override
            public MessageBean[] newArray( int size ) {
                return new MessageBean[size];
            }
        };
    }

    /**
     * One stage entry with id, name, introduction, period, day count, the next stage's name and a
     * selected flag. The sample has days 365 and id 0, and nothing here checks either value. The
     * boolean accessors are isIsSelected and setIsSelected, built on the field name isSelected.
     */
    public static class StageListBean implements Parcelable {
        /**
         * days : 365
         * introduction : 介绍
         * is_selected : false
         * id : 0
         * next_stage : 下一阶段名称
         * name : 名称
         * period : 0
         */

        private int days;
        private String introduction;
        @JsonFieldName( "is_selected" )
        private boolean isSelected;
        private int id;
        @JsonFieldName( "next_stage" )
        private String nextStage;
        private String name;
        private int period;

        public int getDays() {
            return days;
        }

        public int getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getName() {
            return name;
        }

        public String getNextStage() {
            return nextStage;
        }

        public int getPeriod() {
            return period;
        }

        public boolean isIsSelected() {
            return isSelected;
        }

        public void setDays( int days ) {
            this.days = days;
        }

        public void setId( int id ) {
            this.id = id;
        }

        public void setIntroduction( String introduction ) {
            this.introduction = introduction;
        }

        public void setIsSelected( boolean isSelected ) {
            this.isSelected = isSelected;
        }

        public void setName( String name ) {
            this.name = name;
        }

        public void setNextStage( String nextStage ) {
            this.nextStage = nextStage;
        }

        public void setPeriod( int period ) {
            this.period = period;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel order is id, name, introduction, period, days, nextStage, then isSelected as a
         * byte. period and days are both ints, so swapping their reads below would silently
         * exchange the values, for example a stage with period 0 and days 365 coming back with
         * period 365 and days 0, rather than failing.
         */
        @Override
        public void writeToParcel( Parcel dest, int flags ) {
            dest.writeInt( this.id );
            dest.writeString( this.name );
            dest.writeString( this.introduction );
            dest.writeInt( this.period );
            dest.writeInt( this.days );
            dest.writeString( this.nextStage );
            dest.writeByte( this.isSelected ? (byte) 1 : (byte) 0 );
        }

        public StageListBean() {
        }

        public StageListBean( Parcel in ) {
            this.id = in.readInt();
            this.name = in.readString();
            this.introduction = in.readString();
            this.period = in.readInt();
            this.days = in.readInt();
            this.nextStage = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        public static final Creator<StageListBean> CREATOR = new Creator<StageListBean>() {
            @Override
            public StageListBean createFromParcel( Parcel source ) {
                return new StageListBean( source );
            }

            @Override
            public StageListBean[] newArray( int size ) {
                return new StageListBean[size];
            }
        };
    }

    /**
     * A strategy item with title, address and image URL, all strings. Parcel order is title,
     * address, imageUrl; because all three share a type, a mismatch between write and read would
     * swap values without any error.
     */
    public static class StrategyListBean implements Parcelable {
        /**
         * address :
         * image_url :
         * title :
         */

        private String address;
        @JsonFieldName( "image_url" )
        private String imageUrl;
        private String title;

        public String getAddress() {
            return address;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setAddress( String address ) {
            this.address = address;
        }

        public void setImageUrl( String imageUrl ) {
            this.imageUrl = imageUrl;
        }

        public void setTitle( String title ) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest, int flags ) {
            dest.writeString( this.title );
            dest.writeString( this.address );
            dest.writeString( this.imageUrl );
        }

        public StrategyListBean() {
        }

        public StrategyListBean( Parcel in ) {
            this.title = in.readString();
            this.address = in.readString();
            this.imageUrl = in.readString();
        }

        public static final Creator<StrategyListBean> CREATOR = new Creator<StrategyListBean>() {
            @Override
            public StrategyListBean createFromParcel( Parcel source ) {
                return new StrategyListBean( source );
            }

            @Override
            public StrategyListBean[] newArray( int size ) {
                return new StrategyListBean[size];
            }
        };
    }

}
