/*
 * Sends a reservation request to the server and reports success or failure to an optional
 * callback. buildParams builds the request body. reserveWithCallback shows a hint toast,
 * subscribes the request on an io scheduler and observes it on the ui scheduler. The result goes
 * to ReservationResultConsumer and errors go to ReservationErrorHandler. One shared instance is
 * created lazily.
 */
package com.selsavex.zixun.util

import android.content.Context
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.AppPrefs
import com.selsavex.zixun.ErrorConsumer
import com.selsavex.zixun.Logger
import com.selsavex.zixun.MainScheduler
import com.selsavex.zixun.ResultConsumer
import com.selsavex.zixun.SchedulerProvider
import com.selsavex.zixun.ToastUtils
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.user.UserEntity
import com.quavavo.meitu.R
import kotlin.LazyThreadSafetyMode

/**
 * 预约管理类
 */
class ReservationManager {

    companion object {

        /**
         * Created once, under a lock, on first access.
         */
        val instance: ReservationManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ReservationManager() }


    }

    /**
     * 封装预约参数
     */
    fun buildParams(): HashMap<String, Any> {
        val paramMap: HashMap<String, Any> = HashMap()
        // When logged out, or when no user is saved, only the two fixed fields are sent.
        if (AppPrefs.isLoggedIn()) {
            val userEntity: UserEntity? = AppPrefs.loadUser()
            if (null != userEntity) {
                paramMap["username"] = userEntity.nike_name
                paramMap["mobile"] = userEntity.mobile
            }
        }
        paramMap["self_url"] = "示例图册"
        paramMap["source"] = "APPLogin"
        return paramMap
    }

    /**
     * 执行预约
     */
    fun reserve(context: Context?) {
        // Sends the same request with no callback, so the outcome is only logged.
        reserveWithCallback(context, null)
    }

    fun reserveWithCallback(context: Context?, callback: ReservationCallback?) {
        // The toast is skipped when context is null, but the request is still sent.
        context?.let { ToastUtils.show(it.getString(R.string.txt_login_hint)) }
        ApiClient.getService().submitReservation(buildParams())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.ui(), true)
                .subscribe(ReservationResultConsumer(callback), ReservationErrorHandler(callback))
    }


    private class ReservationResultConsumer internal constructor(private val callback: ReservationCallback?) : ResultConsumer<BaseEntity> {

        override fun accept(baseEntity: BaseEntity?) {
            // A null entity, or one whose isSuccess is false, counts as failure, the same as an
            // error.
            if (null != baseEntity && baseEntity.isSuccess) {
                Logger.d("ReservationManager", "预约成功")
                callback?.onReservationSuccess()
            } else {
                Logger.d("ReservationManager", "预约失败")
                callback?.onReservationFail()
            }
        }
    }

    private class ReservationErrorHandler internal constructor(private val callback: ReservationCallback?) : ErrorConsumer() {
        /**
         * Request errors arrive here; the message is logged and the callback is told the
         * reservation failed.
         */
        override fun accept(e: Error) {
            Logger.d("ReservationManager", "预约失败 e.message = " + e.message)
            callback?.onReservationFail()
        }
    }


    /**
     * Both methods are invoked from the consumers above, after observeOn has moved delivery to the
     * ui scheduler.
     */
    interface ReservationCallback {
        fun onReservationSuccess()
        fun onReservationFail()
    }

}
