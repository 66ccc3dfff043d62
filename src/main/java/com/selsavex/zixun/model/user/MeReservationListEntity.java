/*
 * Wraps a list of reservation records with an apply flag and a reservation id taken from annotated
 * keys.
 */
package com.selsavex.zixun.model.user;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class MeReservationListEntity {

    @JsonFieldName("is_apply")
    private int mIsApply;

    @JsonFieldName("apply_id")
    private int mReservationId;

    @JsonFieldName("result")
    private List<MeReservationEntity> mList;

    public int getIsApply() {
        return mIsApply;
    }

    /**
     * Any positive value counts as applied, so 2 still reads as true; 0 and negative values give
     * false.
     */
    public boolean isApply() {
        return getIsApply() > 0;
    }

    public void setIsApply(int isApply) {
        this.mIsApply = isApply;
    }

    public int getReservationId() {
        return mReservationId;
    }

    public void setReservationId(int reservationId) {
        this.mReservationId = reservationId;
    }

    public List<MeReservationEntity> getList() {
        return mList;
    }

    public void setList(List<MeReservationEntity> list) {
        this.mList = list;
    }
}
