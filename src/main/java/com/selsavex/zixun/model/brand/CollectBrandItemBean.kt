/*
 * A collected brand's title, description, link, image and article count, Serializable so lists of
 * it can be parcelled.
 */
package com.selsavex.zixun.model.brand

import com.selsavex.zixun.JsonFieldName

data class CollectBrandItemBean(var title:String, var description:String, @JsonFieldName("link_url") var linkUrl:String,@JsonFieldName("image_url")  var imageUrl:String,
           @JsonFieldName("article_count") var articleCount:Int) : java.io.Serializable
