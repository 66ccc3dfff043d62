/*
 * Maps each home grid item to its view type using the ordinal of its ItemType.
 */
package com.selsavex.zixun.ui.home

import com.chad.library.adapter.base.util.MultiTypeDelegate

open class ItemTypeDelegate : MultiTypeDelegate<TKHomeFragment.MultiTypeItem>() {
    override fun getItemType(t: TKHomeFragment.MultiTypeItem): Int {
        return t.type.ordinal
    }
}
