/*
 * Binds each PermissionItem to a list row, setting the row's image, name, description and checked
 * state by view id; the constructor passes 0 to BaseQuickAdapter as the layout id.
 */
package com.selsavex.zixun.ui.splash

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavavo.meitu.R

class PermissionAdapter protected constructor() : BaseQuickAdapter<PermissionRequestFragment.PermissionItem, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: PermissionRequestFragment.PermissionItem) {
        helper.setImageResource(R.id.row_image, item.imageResource)
                .setText(R.id.row_name, item.title)
                .setText(R.id.row_des, item.description)
                .setChecked(R.id.row_check, item.checked)
    }
}
