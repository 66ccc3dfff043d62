/*
 * Holds an article detail, annotated with the JSON key "result", together with a brand, and
 * carries both through an Android Parcel. writeToParcel appends detail and then brand after the
 * base state. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.selsavex.zixun.model.article

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.JsonFieldName
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.home.BannerAdEntity

class BrandArticleDetailEntity : BaseEntity {

    @JsonFieldName("result")
    var detail: ArticleDetailInfo? = null

    var brand: BannerAdEntity.BrandBean? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Fields must be read in the order they are written, the base state, detail then brand;
        // swapping one side shifts every later value.
        detail = parcel.readParcelable(ArticleDetailInfo::class.java.classLoader)
        brand = parcel.readParcelable(BannerAdEntity.BrandBean::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeParcelable accepts null, so either field may be missing and is then read back as
        // null.
        parcel.writeParcelable(detail, flags)
        parcel.writeParcelable(brand, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances; newArray only
     * allocates empty slots.
     */
    companion object CREATOR : Parcelable.Creator<BrandArticleDetailEntity> {
        override fun createFromParcel(parcel: Parcel): BrandArticleDetailEntity {
            return BrandArticleDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrandArticleDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
