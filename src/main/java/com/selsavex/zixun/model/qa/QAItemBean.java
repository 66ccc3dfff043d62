/*
 * Holds one entry of a question-and-answer list: the question, asker, answer, answerer, counts,
 * labels and photo lists. Through its type, the same class can also stand for other row kinds in
 * the list. getItemType returns that type to the multi-item adapter interface from the chad
 * adapter library, which uses it to pick a row view. Most fields carry a JsonFieldName key such as
 * answer_count; hotRepliers, bannerList and type carry none. Every field, including type and the
 * two nested lists, travels through an Android Parcel, and the Parcel constructor reads them in
 * exactly the order writeToParcel writes them.
 */
package com.selsavex.zixun.model.qa;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;

import java.util.List;

public class QAItemBean implements Parcelable, MultiItemEntity {
    private String id;
    @JsonFieldName("user_id") private String userId;
    @JsonFieldName("user_name") private String userName;
    @JsonFieldName("user_link") private String userLink;
    private String title;
    @JsonFieldName("create_time") private String createTime;
    @JsonFieldName("format_time") private String formatTime;
    @JsonFieldName("answer_user_id") private String answerUserId;
    /**
     * Counts are ints and stay 0 until set.
     */
    @JsonFieldName("answer_count") private int answerCount;
    @JsonFieldName("answer_user_name") private String answerUserName;
    @JsonFieldName("answer_user_avatar") private String answerUserAvatar;
    @JsonFieldName("browse_count") private int browseCount;
    private String link;
    private String source;
    @JsonFieldName("virtual_read_count") private int virtualReadCount;
    @JsonFieldName("category_id") private int categoryId;
    @JsonFieldName("last_reply_time") private String lastReplyTime;
    @JsonFieldName("answer_content") private String answerContent;
    @JsonFieldName("format_answer_time") private String formatAnswerTime;
    /**
     * labelList and headPhotoList may be null; writeStringList and createStringArrayList carry a
     * null list across as null.
     */
    @JsonFieldName("label_list") private List<String> labelList;
    @JsonFieldName("head_photo_list") private List<String> headPhotoList;
    @JsonFieldName("designer_id") private String designerId;
    @JsonFieldName("shop_id") private String shopId;
    @JsonFieldName("user_tags") private String userTags;
    @JsonFieldName("answer_cover") private String answerCover;


    /**
     * These two lists carry no JSON key annotation. Both go through the Parcel via the CREATOR of
     * their element types, so RecmdUserBean and BannerBean must remain Parcelable.
     */
    private List<RecmdUserBean> hotRepliers;
    private List<BannerAdEntity.BannerBean> bannerList;

    /**
     * These are the row kinds for getItemType. Each item copies TYPE_DEFAULT's value into type
     * when it is built, so a later assignment to these statics does not alter existing items.
     */
    public static int TYPE_DEFAULT = 0;
    public static int TYPE_BANNER = 1;
    public static int TYPE_POP=2;

    /**
     * Every item starts as TYPE_DEFAULT (0); for example, setType(TYPE_BANNER) makes getItemType
     * return 1.
     */
    private int type=TYPE_DEFAULT;

    /**
     * Called by the multi-item adapter to choose the view for this row; it returns the stored type
     * unchanged.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getAnswerCover() {
        return answerCover;
    }

    public String getAnswerUserAvatar() {
        return answerUserAvatar;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public List<BannerAdEntity.BannerBean> getBannerList() {
        return bannerList;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesignerId() {
        return designerId;
    }

    public String getFormatAnswerTime() {
        return formatAnswerTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public List<String> getHeadPhotoList() {
        return headPhotoList;
    }

    public List<RecmdUserBean> getHotRepliers() {
        return hotRepliers;
    }

    public String getId() {
        return id;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public String getLastReplyTime() {
        return lastReplyTime;
    }

    public String getLink() {
        return link;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLink() {
        return userLink;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTags() {
        return userTags;
    }

    public int getVirtualReadCount() {
        return virtualReadCount;
    }


    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setAnswerCover(String answerCover) {
        this.answerCover = answerCover;
    }

    public void setAnswerUserAvatar(String answerUserAvatar) {
        this.answerUserAvatar = answerUserAvatar;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public void setAnswerUserName(String answerUserName) {
        this.answerUserName = answerUserName;
    }

    public void setBannerList(List<BannerAdEntity.BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public void setFormatAnswerTime(String formatAnswerTime) {
        this.formatAnswerTime = formatAnswerTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setHeadPhotoList(List<String> headPhotoList) {
        this.headPhotoList = headPhotoList;
    }

    public void setHotRepliers(List<RecmdUserBean> hotRepliers) {
        this.hotRepliers = hotRepliers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setLastReplyTime(String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only setter that changes what getItemType returns; type has no JSON key here but is
     * parceled.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTags(String userTags) {
        this.userTags = userTags;
    }

    public void setVirtualReadCount(int virtualReadCount) {
        this.virtualReadCount = virtualReadCount;
    }

    /**
     * Leaves every field at its Java default except type, which starts at TYPE_DEFAULT; strings
     * and lists stay null and counts stay 0.
     */
    public QAItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order that differs from declaration order; for example, source comes after
     * formatAnswerTime, and type precedes the two typed lists. The Parcel constructor repeats this
     * order, so any new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userLink);
        dest.writeString(this.title);
        dest.writeString(this.createTime);
        dest.writeString(this.formatTime);
        dest.writeString(this.answerUserId);
        dest.writeInt(this.answerCount);
        dest.writeString(this.answerUserName);
        dest.writeString(this.answerUserAvatar);
        dest.writeInt(this.browseCount);
        dest.writeString(this.link);
        dest.writeInt(this.virtualReadCount);
        dest.writeInt(this.categoryId);
        dest.writeString(this.lastReplyTime);
        dest.writeString(this.answerContent);
        dest.writeString(this.formatAnswerTime);
        dest.writeString(this.source);
        // A null list is written as a -1 length, which createStringArrayList turns back into null.
        dest.writeStringList(this.labelList);
        dest.writeStringList(this.headPhotoList);
        dest.writeString(this.designerId);
        dest.writeString(this.shopId);
        dest.writeString(this.userTags);
        dest.writeString(this.answerCover);
        dest.writeInt(this.type);
        // Each element is flattened through its own writeToParcel; a null list is written as -1
        // and restored as null.
        dest.writeTypedList(this.hotRepliers);
        dest.writeTypedList(this.bannerList);
    }

    /**
     * Reads each value back in write order. One mismatch shifts every following read; for example,
     * reading answerCount before answerUserId would take a string slot as an int.
     */
    public QAItemBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userLink = in.readString();
        this.title = in.readString();
        this.createTime = in.readString();
        this.formatTime = in.readString();
        this.answerUserId = in.readString();
        this.answerCount = in.readInt();
        this.answerUserName = in.readString();
        this.answerUserAvatar = in.readString();
        this.browseCount = in.readInt();
        this.link = in.readString();
        this.virtualReadCount = in.readInt();
        this.categoryId = in.readInt();
        this.lastReplyTime = in.readString();
        this.answerContent = in.readString();
        this.formatAnswerTime = in.readString();
        this.source = in.readString();
        this.labelList = in.createStringArrayList();
        this.headPhotoList = in.createStringArrayList();
        this.designerId = in.readString();
        this.shopId = in.readString();
        this.userTags = in.readString();
        this.answerCover = in.readString();
        // Restores the row kind, so a rebuilt item returns the same getItemType as before
        // parceling.
        this.type = in.readInt();
        this.hotRepliers = in.createTypedArrayList(RecmdUserBean.CREATOR);
        this.bannerList = in.createTypedArrayList(BannerAdEntity.BannerBean.CREATOR);
    }

    /**
     * Used by Android and by createTypedArrayList in QAListResult to rebuild single items and
     * arrays.
     */
    public static final Creator<QAItemBean> CREATOR = new Creator<QAItemBean>() {
        @Override
        public QAItemBean createFromParcel(Parcel source) {
            return new QAItemBean(source);
        }

        @Override
        public QAItemBean[] newArray(int size) {
            return new QAItemBean[size];
        }
    };
}
