/*
 * One brand entry: id, title, image and link addresses, and a shop count. The annotations pair
 * properties with snake_case JSON keys, and Serializable lets writeList put it in a Parcel.
 */
package com.selsavex.zixun.model.brand

import com.selsavex.zixun.JsonFieldName

data class BrandItemBean(@JsonFieldName("brand_id")
                         var brandId: String,
                         var title: String,
                         @JsonFieldName("image_url")
                         var imageUrl: String,
                         @JsonFieldName("link_url")
                         var linkUrl: String,
                         @JsonFieldName("shop_count")
                         var shopCount: Int) : java.io.Serializable
