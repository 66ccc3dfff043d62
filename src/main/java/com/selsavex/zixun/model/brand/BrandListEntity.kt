package com.selsavex.zixun.model.brand

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.BaseListEntity

class BrandListEntity() : BaseListEntity() {

    /**
     * Stays null until assigned; an instance built by createFromParcel always keeps it null.
     */
    var records: List<BrandItemBean>? = null

    // Nothing is read back from the parcel; records are left unset.
    constructor(parcel: Parcel) : this() {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandListEntity> {
        override fun createFromParcel(parcel: Parcel): BrandListEntity {
            return BrandListEntity(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the framework then fills slot by
         * slot.
         */
        override fun newArray(size: Int): Array<BrandListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
