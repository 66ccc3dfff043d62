/*
 * Binds hover icons from banner entities in a quick adapter. Each row loads its image, and once
 * the final image is set, it updates the close button's visibility from item.closed and logs a
 * home_hover_show event through the optional tracker.
 */
package com.selsavex.zixun.ui.home

import android.graphics.drawable.Animatable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.AnalyticsTracker
import com.selsavex.zixun.ImageInfo
import com.selsavex.zixun.ImageLoadListener
import com.selsavex.zixun.model.home.BannerAdEntity
import com.quavavo.meitu.R

class HoverAdapter : BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>(R.layout.layout_hover_icon) {

    var track: AnalyticsTracker?=null
    override fun convert(helper: BaseViewHolder, item: BannerAdEntity.BannerBean) {

        val icon = helper.getView<JiaSimpleDraweeView>(R.id.hover_icon)

        icon.loadImage(item.imageUrl, null, object : ImageLoadListener<ImageInfo>() {
            override fun onFinalImageSet(s: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                helper.setGone(R.id.iv_hover_icon_close, item.closed == 0)
                track?.trackEvent("home_hover_show", null)
            }
        }, true)


        // Clicks on the close button go to the adapter's child-click listener, and the root's
        // visibility also follows item.closed.
        helper.addOnClickListener(R.id.iv_hover_icon_close)
        helper.setGone(R.id.hover_icon_root,item.closed==0)
    }

}
