/*
 * One reservation record: date and time, stage, comment, a list of companies, and details such as
 * number, area, source, company, visit result, address, remark and order result. As a Parcelable
 * it writes the fields in a fixed order and reads them back in that same order in the Parcel
 * constructor. The company list goes through writeList and readList. MeReservationListEntity holds
 * a list of these records.
 */
package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.ArrayList;
import java.util.List;

public class MeReservationEntity implements Parcelable {
    @JsonFieldName("stage_time_years")
    private String mDate;

    @JsonFieldName("stage_time_hours")
    private String mTime;

    @JsonFieldName("stage")
    private String mStageName;

    @JsonFieldName("comment")
    private String mDesc;

    /**
     * Each element is a ReservationCompanyEntity, which is itself Parcelable, so the whole list
     * can pass through writeList and readList.
     */
    @JsonFieldName("detail")
    private List<ReservationCompanyEntity> mCompanyList;

    @JsonFieldName("zx_apply_id")
    private String mReservationNumber;

    @JsonFieldName("area")
    private String mReservationArea;

    @JsonFieldName("apply_source")
    private String mReservationSource;

    @JsonFieldName("apply_company")
    private String mReservationCompany;

    @JsonFieldName("cs_result")
    private String mVisitResult;

    @JsonFieldName("zx_address")
    private String mAddress;

    @JsonFieldName("mark")
    private String mRemark;

    @JsonFieldName("order_result")
    private String mOrderResult;

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public String getStageName() {
        return mStageName;
    }

    public void setStageName(String stageName) {
        this.mStageName = stageName;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public List<ReservationCompanyEntity> getCompanyList() {
        return mCompanyList;
    }

    public void setCompanyList(List<ReservationCompanyEntity> companyList) {
        this.mCompanyList = companyList;
    }

    public String getReservationNumber() {
        return mReservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        this.mReservationNumber = reservationNumber;
    }

    public String getReservationArea() {
        return mReservationArea;
    }

    public void setReservationArea(String reservationArea) {
        this.mReservationArea = reservationArea;
    }

    public String getReservationSource() {
        return mReservationSource;
    }

    public void setReservationSource(String reservationSource) {
        this.mReservationSource = reservationSource;
    }

    public String getReservationCompany() {
        return mReservationCompany;
    }

    public void setReservationCompany(String reservationCompany) {
        this.mReservationCompany = reservationCompany;
    }

    public String getVisitResult() {
        return mVisitResult;
    }

    public void setVisitResult(String visitResult) {
        this.mVisitResult = visitResult;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    public String getOrderResult() {
        return mOrderResult;
    }

    public void setOrderResult(String orderResult) {
        this.mOrderResult = orderResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDate);
        dest.writeString(this.mTime);
        dest.writeString(this.mStageName);
        dest.writeString(this.mDesc);
        // writeList stores each element together with its class, so readList can rebuild the
        // ReservationCompanyEntity objects on the other side.
        dest.writeList(this.mCompanyList);
        dest.writeString(this.mReservationNumber);
        dest.writeString(this.mReservationArea);
        dest.writeString(this.mReservationSource);
        dest.writeString(this.mReservationCompany);
        dest.writeString(this.mVisitResult);
        dest.writeString(this.mAddress);
        dest.writeString(this.mRemark);
        dest.writeString(this.mOrderResult);
    }

    public MeReservationEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, the company list, then eight
     * strings; a new field must go at the same position in both methods, or every later field
     * reads the wrong value.
     */
    public MeReservationEntity(Parcel in) {
        this.mDate = in.readString();
        this.mTime = in.readString();
        this.mStageName = in.readString();
        this.mDesc = in.readString();
        // A fresh list is created because readList fills an existing list rather than returning
        // one; after reading, mCompanyList is therefore never null, even when no companies were
        // written.
        this.mCompanyList = new ArrayList<>();
        // The class loader of ReservationCompanyEntity lets readList find that class and its
        // CREATOR for each element.
        in.readList(this.mCompanyList, ReservationCompanyEntity.class.getClassLoader());
        this.mReservationNumber = in.readString();
        this.mReservationArea = in.readString();
        this.mReservationSource = in.readString();
        this.mReservationCompany = in.readString();
        this.mVisitResult = in.readString();
        this.mAddress = in.readString();
        this.mRemark = in.readString();
        this.mOrderResult = in.readString();
    }

    /**
     * The static field the Parcel framework looks up to rebuild instances; it delegates to the
     * Parcel constructor above.
     */
    public static final Parcelable.Creator<MeReservationEntity> CREATOR = new Parcelable.Creator<MeReservationEntity>() {
        @Override
        public MeReservationEntity createFromParcel(Parcel source) {
            return new MeReservationEntity(source);
        }

        @Override
        public MeReservationEntity[] newArray(int size) {
            return new MeReservationEntity[size];
        }
    };

    public boolean isFinish() {
        return true;
    }
}
