package com.selsavex.zixun

import com.selsavex.zixun.model.task_center.CoinResult

/**
 * 组件的公共状态：当前登录令牌；任务上报
 */
class ComponentInit private constructor() {

    @Volatile
    var token: String = ""

    /** 任务上报的结果 */
    fun interface ReportCallback {
        fun onReport(result: CoinResult?)
    }

    companion object {
        private val INSTANCE = ComponentInit()

        @JvmStatic
        fun getInstance(): ComponentInit = INSTANCE

        /** 同意隐私协议后，组件取用当前登录会话 */
        fun init() {
            INSTANCE.token = AppPrefs.getSessionId() ?: ""
        }

        /** 上报一次任务完成（type 为任务类型），结果交给 callback，失败时为 null */
        fun report(type: Int, callback: ReportCallback) {
            RemoteCallbacks.getService().reportTask(hashMapOf<String, Any>("type" to type))
                .observeOn(MainScheduler.get())
                .subscribe({ callback.onReport(it) }, object : ErrorConsumer() {
                    override fun accept(error: Error) = callback.onReport(null)
                })
        }
    }
}
