/*
 * Holds a user's centre summary: info strings, several counts, a coin total and a level, filled
 * from JSON through the JsonFieldName keys. It is Parcelable, so it can travel in an Intent or
 * Bundle. writeToParcel writes the base class's fields first and then these fields in a fixed
 * order. The Parcel constructor reads them back in that same order, and CREATOR builds new
 * instances through it.
 */
package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable

import com.selsavex.zixun.JsonFieldName
import com.selsavex.zixun.model.BaseEntity

class UserCenterInfoEntity: BaseEntity {
    @JsonFieldName("card_coupon_info")
    var cardCouponInfo: String? = null

    @JsonFieldName("reservation_info")
    var reservationInfo: String? = null

    @JsonFieldName("order_info")
    var orderInfo: String? = null

    @JsonFieldName("order_link")
    var orderLink: String? = null

    @JsonFieldName("attention_count")
    var attentionCount: Int = 0

    @JsonFieldName("collect_count")
    var collectCount: Int = 0

    @JsonFieldName("comment_count")
    var commentCount: Int = 0

    @JsonFieldName("works_count")
    var worksCount: Int = 0


    /**
     * The property is named coin, but its JSON key is "dalderix_coins".
     */
    @JsonFieldName("dalderix_coins")
    var coin: Int = 0

    /**
     * Unlike the other fields, level has no JsonFieldName key, but it is still written to and read
     * from the parcel last.
     */
    var level: String? = null

    constructor() : super()

    /**
     * Reads fields in the same order writeToParcel writes them, the base class's first.
     */
    constructor(parcel: Parcel) : super(parcel) {
        cardCouponInfo = parcel.readString()
        reservationInfo = parcel.readString()
        orderInfo = parcel.readString()
        orderLink = parcel.readString()
        attentionCount = parcel.readInt()
        collectCount = parcel.readInt()
        commentCount = parcel.readInt()
        worksCount = parcel.readInt()
        coin = parcel.readInt()
        level = parcel.readString()
    }

    /**
     * Values go into the parcel untagged, in sequence. If a field is added here but not at the
     * same place in the Parcel constructor, every later read gets the wrong value or type, and
     * nothing reports an error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(cardCouponInfo)
        parcel.writeString(reservationInfo)
        parcel.writeString(orderInfo)
        parcel.writeString(orderLink)
        parcel.writeInt(attentionCount)
        parcel.writeInt(collectCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(worksCount)
        parcel.writeInt(coin)
        parcel.writeString(level)
    }

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserCenterInfoEntity> {
        override fun createFromParcel(parcel: Parcel): UserCenterInfoEntity {
            return UserCenterInfoEntity(parcel)
        }

        /**
         * The array starts filled with nulls; Parcel's typed-array readers fill in the entries.
         */
        override fun newArray(size: Int): Array<UserCenterInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
