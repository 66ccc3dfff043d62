/*
 * Holds a medal summary for one user: a nickname, a photo URL, a total count kept as a string, and
 * a list of MedalBean entries, each mapped from a JSON key through JsonFieldName. It moves between
 * Android components as a Parcel. writeToParcel writes the four fields in one order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.ArrayList;
import java.util.List;

public class MedalEntity implements Parcelable{
    @JsonFieldName("nick_name")
    private String nickName;
    @JsonFieldName("photo_url")
    private String photoUrl;
    /**
     * totalCount is a String rather than a number, so it has to be parsed before any arithmetic.
     */
    @JsonFieldName("total_count")
    private String totalCount;
    @JsonFieldName("honor_list")
    private List<MedalBean> honorList;

    public MedalEntity(){}

    public List<MedalBean> getHonorList() {
        return honorList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setHonorList(List<MedalBean> honorList) {
        this.honorList = honorList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.photoUrl);
        dest.writeString(this.totalCount);
        dest.writeList(this.honorList);
    }

    public MedalEntity(Parcel in) {
        this.nickName = in.readString();
        this.photoUrl = in.readString();
        this.totalCount = in.readString();
        // readList appends into an existing list, so an empty ArrayList is created first; as a
        // result honorList is never null after unparceling, only possibly empty.
        this.honorList = new ArrayList<MedalBean>();
        // writeList tags each element with its type, so the reader needs MedalBean's class loader
        // to rebuild the elements.
        in.readList(this.honorList, MedalBean.class.getClassLoader());
    }

    public static final Creator<MedalEntity> CREATOR = new Creator<MedalEntity>() {
        @Override
        public MedalEntity createFromParcel(Parcel source) {
            return new MedalEntity(source);
        }

        @Override
        public MedalEntity[] newArray(int size) {
            return new MedalEntity[size];
        }
    };
}
