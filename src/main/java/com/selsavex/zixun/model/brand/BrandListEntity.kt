/*
 * Carries a list of BrandItemBean records and the base list state through a Parcel. writeToParcel
 * writes the base fields first and then the list, which the Parcel constructor reads back.
 */
package com.selsavex.zixun.model.brand

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.BaseListEntity

class BrandListEntity : BaseListEntity {

    /**
     * Stays null until assigned.
     */
    var records: List<BrandItemBean>? = null

    constructor() : super()

    // Reads the base list state, then the records, as writeToParcel writes them.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // readArrayList returns an untyped list, or null when a null list was written, so the cast
        // restores the element type.
        records = parcel.readArrayList(BrandItemBean::class.java.classLoader) as List<BrandItemBean>?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // BrandItemBean is Serializable rather than Parcelable, so each record is serialized and
        // comes back as a new object.
        parcel.writeList(records)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandListEntity> {
        override fun createFromParcel(parcel: Parcel): BrandListEntity {
            return BrandListEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrandListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
