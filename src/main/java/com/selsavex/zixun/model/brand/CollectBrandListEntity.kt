/*
 * Moves CollectBrandItemBean records and the base list state in and out of a Parcel. The base
 * state always comes first and the list second. CREATOR hands parcels to the constructor, which
 * reads them in that order.
 */
package com.selsavex.zixun.model.brand

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.BaseListEntity

class CollectBrandListEntity : BaseListEntity {

    /**
     * Stays null until it is assigned or read from a Parcel, and a null list survives the round
     * trip.
     */
    var records: List<CollectBrandItemBean>? = null

    constructor() : super()

    // Reads the base list state, then the records, as writeToParcel writes them.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // The unchecked cast is needed because readArrayList yields an untyped ArrayList.
        records = parcel.readArrayList(CollectBrandItemBean::class.java.classLoader) as List<CollectBrandItemBean>?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Each CollectBrandItemBean is written through Java serialization, since it is not
        // Parcelable.
        parcel.writeList(records)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectBrandListEntity> {
        override fun createFromParcel(parcel: Parcel): CollectBrandListEntity {
            return CollectBrandListEntity(parcel)
        }

        override fun newArray(size: Int): Array<CollectBrandListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
