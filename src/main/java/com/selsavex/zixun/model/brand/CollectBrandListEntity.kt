package com.selsavex.zixun.model.brand

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.BaseListEntity

class CollectBrandListEntity : BaseListEntity() {

    /**
     * Stays null until assigned. describeContents returns 0 because no file descriptors are
     * written.
     */
    var records: List<CollectBrandItemBean>? = null

    override fun describeContents(): Int {
        return 0
    }

    // This creator builds BrandListEntity instances, not CollectBrandListEntity ones.
    companion object CREATOR : Parcelable.Creator<BrandListEntity> {
        override fun createFromParcel(parcel: Parcel): BrandListEntity {
            return BrandListEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrandListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
