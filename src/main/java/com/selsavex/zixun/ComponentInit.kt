package com.selsavex.zixun

/**
 * 组件的公共状态：当前登录令牌
 */
class ComponentInit private constructor() {

    @Volatile
    var token: String = ""

    companion object {
        private val INSTANCE = ComponentInit()

        @JvmStatic
        fun getInstance(): ComponentInit = INSTANCE
    }
}
