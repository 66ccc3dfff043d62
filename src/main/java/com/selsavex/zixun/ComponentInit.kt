/*
 * Holds process-wide login state and a few server calls for components. The single INSTANCE keeps
 * the token, and setting it also pushes it into sessionStore; init loads the saved session id from
 * AppPrefs, or an empty string when there is none. fetch runs a call synchronously, and deliver
 * runs fetch on the IO scheduler and hands the ApiResponse to the callback on the main thread.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.task_center.CoinResult

/**
 * 组件的公共状态：当前登录令牌；任务上报
 */
class ComponentInit private constructor() {

    /** 登录会话：令牌即会话 id，经它存下；置空即清除 */
    val sessionStore = SessionStore(null, null, null, null)

    /**
     * Volatile so a token set on one thread is seen by others; every assignment, including the
     * empty fallback in init, also reaches sessionStore.
     */
    @Volatile
    var token: String = ""
        set(value) {
            field = value
            sessionStore.setSessionId(value)
        }

    /** 任务上报的结果 */
    fun interface ReportCallback {
        fun onReport(result: CoinResult?)
    }

    /** 后台任务里的同步请求 */
    object EventHandler {
        /** 收藏页的标签列表（data 为 [{collects_name, url}]）；请求失败时不成功、正文为空 */
        @JvmStatic
        fun getResponse(): ApiResponse<String> = fetch(RemoteCallbacks.getService().getCollects())

        /** 热门搜索词（data.hotsearch 为 [{name, search, url}]） */
        object Api {
            @JvmStatic
            fun request(callback: ResponseCallback<String>) = deliver(RemoteCallbacks.getService().hotSearch(), callback)
        }
    }

    /** 输入中的关键词的联想标签（tags 为 {"0": 标签, ...}，timestamp 为应答时间） */
    object SearchTagLoader {
        @JvmStatic
        fun load(keyword: String, callback: ResponseCallback<String>) = deliver(RemoteCallbacks.getService().searchTags(keyword), callback)
    }

    companion object {
        private val INSTANCE = ComponentInit()

        /** 同步发出请求；请求失败时不成功、正文为空 */
        private fun fetch(call: retrofit2.Call<okhttp3.ResponseBody>): ApiResponse<String> = try {
            val response = call.execute()
            // For a non-2xx answer Retrofit gives a null body, so the result is (false, ""), and
            // the text is never null.
            ApiResponse(response.isSuccessful, response.body()?.string() ?: "")
        } catch (e: java.io.IOException) {
            // Only IOException is caught; a network failure gives the same (false, "") as an HTTP
            // error.
            ApiResponse(false, "")
        }

        /** 在 IO 线程发出请求，结果在主线程交给 callback */
        private fun deliver(call: retrofit2.Call<okhttp3.ResponseBody>, callback: ResponseCallback<String>) {
            Observable2.fromCallable { fetch(call) }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe { callback.onResponse(it) }
        }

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
