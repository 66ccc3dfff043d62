/*
 * Holds a login reply: a session id and a nested UserInfoEntity profile, with fields tagged with
 * JsonFieldName keys such as session_id and user_info. Both classes travel through Android
 * Parcels. LoginEntity first lets BaseEntity write its own fields, then appends user info and the
 * session id, and its Parcel constructor reads them back in that same order. UserInfoEntity
 * flattens its eight fields into seven strings and one int.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class LoginEntity extends BaseEntity implements Parcelable {

    @JsonFieldName("session_id")
    private String sessionId;

    @JsonFieldName("user_info")
    private UserInfoEntity userInfo;

    public LoginEntity() {
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before reading
        // anything else; userInfo is written before sessionId, unlike the declaration order, and
        // this must match the reads in the constructor.
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name along with the content, and a null userInfo is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.sessionId);
    }

    public LoginEntity(Parcel in) {
        super(in);
        // The class loader of UserInfoEntity lets the Parcel find and build the nested class named
        // in the stream.
        this.userInfo = in.readParcelable(UserInfoEntity.class.getClassLoader());
        this.sessionId = in.readString();
    }

    /**
     * Rebuilds a LoginEntity from a Parcel through the Parcel constructor; newArray only allocates
     * an empty typed array of the given size.
     */
    public static final Creator<LoginEntity> CREATOR = new Creator<LoginEntity>() {
        @Override
        public LoginEntity createFromParcel(Parcel source) {
            return new LoginEntity(source);
        }

        @Override
        public LoginEntity[] newArray(int size) {
            return new LoginEntity[size];
        }
    };

    /**
     * Profile part of the login reply; every field is kept as a String except identity, which is
     * an int.
     */
    public static class UserInfoEntity implements Parcelable {
        @JsonFieldName("nick_name")
        private String nickName;
        @JsonFieldName("create_time")
        private String createTime;
        @JsonFieldName("photo_url")
        private String photoUrl;
        private int identity;
        @JsonFieldName("gender")
        private String gender;
        @JsonFieldName("phone")
        private String phone;
        @JsonFieldName("user_id")
        private String userId;
        @JsonFieldName("user_name")
        private String userName;

        public UserInfoEntity() {
        }

        /**
         * Static accessor returning the same CREATOR instance declared below.
         */
        public static Creator<UserInfoEntity> getCREATOR() {
            return CREATOR;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGender() {
            return gender;
        }

        public int getIdentity() {
            return identity;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes userId first and identity last, an order unrelated to field declaration. The
         * Parcel constructor reads the same sequence, so a new field must be added at the same
         * position in both places, or every later value shifts into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.phone);
            dest.writeString(this.gender);
            dest.writeString(this.createTime);
            dest.writeString(this.photoUrl);
            dest.writeString(this.nickName);
            dest.writeInt(this.identity);
        }

        public UserInfoEntity(Parcel in) {
            this.userId = in.readString();
            this.userName = in.readString();
            this.phone = in.readString();
            this.gender = in.readString();
            this.createTime = in.readString();
            this.photoUrl = in.readString();
            this.nickName = in.readString();
            this.identity = in.readInt();
        }

        public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {
            @Override
            public UserInfoEntity createFromParcel(Parcel source) {
                return new UserInfoEntity(source);
            }

            @Override
            public UserInfoEntity[] newArray(int size) {
                return new UserInfoEntity[size];
            }
        };
    }
}
