/*
 * Sends a one-time install report to the server as a background task. execute returns at once when
 * the preference flag is already set. Otherwise it fills in the local IP if it is missing, gathers
 * Build fields, screen size, install time and stored ids into a map, and enqueues the call.
 * InstallReportCallback sets the flag only when the HTTP call succeeds and the body reports
 * success. On any other response, or on a network failure, it waits three seconds and schedules
 * this task again with the same Bundle, so retries go on until one succeeds.
 */
package com.selsavex.zixun

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.preference.PreferenceManager

import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.Retrofit2Instrumentation
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.service.BackgroundTaskService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Instrumented
class InstallReporter : BackgroundTaskService.Task {
    override fun execute(context: Context?, extra: Bundle) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // InstallReportCallback writes this same key, so the read here and the write there must
        // use matching names.
        val reported = sp.getBoolean("__APP__INSTALL__REPORTED__", false)
        if (reported) {
            println(">>> installation information already reported")
            return
        }
        // The IP is written into extra, so it travels with the Bundle into any rescheduled run and
        // is not looked up again.
        if (extra.getString("LOCAL_IP").isNullOrEmpty()) {
            extra.putString("LOCAL_IP", AppIdUtil.getLocalIp())
        }
        println(">>> start report install info")
        val service = ApiClient.createApiService()
        val ua: String? = extra.getString("UA")
        val localIp: String? = extra.getString("LOCAL_IP")
        // With a null context, metrics is null, so height and width are null and resolution
        // becomes "nullxnull". Otherwise height comes first, as in "2340x1080".
        val metrics = context?.resources?.displayMetrics
        val height: Int? = metrics?.heightPixels
        val width: Int? = metrics?.widthPixels

        // uptime is wall-clock time minus time since boot, which gives the boot moment: 1,000,000
        // ms now and 400,000 ms elapsed give 600,000.
        val rawCall: Call<BaseEntity> = service.reportInstall(mapOf(
                "uptime" to (System.currentTimeMillis() - SystemClock.elapsedRealtime()),
                "app_install_time" to getInstallTime(context),
                "ua" to (ua ?: ""),
                "os_type" to 3,
                "package" to "com.quavavo.meitu",
                "ip" to "",
                "local_ip" to (localIp ?: ""),
                "app_version" to "1.2.7",
                "deviceId" to AppPrefs.getSecretKey(),
                "imei" to AppPrefs.getImei(),
                "board" to Build.BOARD,
                "brand" to Build.BRAND,
                "device" to Build.DEVICE,
                "model" to Build.MODEL,
                "manufacturer" to Build.MANUFACTURER,
                "product" to Build.PRODUCT,
                "fingerprint" to Build.FINGERPRINT,
                "hardware" to Build.HARDWARE,
                "resolution" to "${height}x${width}",
                "sign" to BitmapUtils.getAppSignature(),
                "oaid" to AppPrefs.getDeviceOaid(),
                "imei" to AppPrefs.getImei()))
        Retrofit2Instrumentation.enqueue(rawCall, InstallReportCallback(extra, sp))
    }

    /**
     * Returns -1 when context is null, when the package lookup yields null, or when any Throwable
     * is thrown.
     */
    fun getInstallTime(context: Context?): Long =
        try {
            context?.run {
                packageManager?.getPackageInfo(this.packageName, 0)?.firstInstallTime
            } ?: -1L
        } catch (e: Throwable) {
            -1L
        }

    private class InstallReportCallback(private val extra: Bundle, private val preferences: SharedPreferences) : Callback<BaseEntity> {
        override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {
            // A null body counts as failure, because isSuccess is compared against true.
            val reported = response.isSuccessful && response.body()?.isSuccess == true
            if (reported) {
                println(">>> report success")
                preferences.edit().putBoolean("__APP__INSTALL__REPORTED__", reported).apply()
            } else {
                println(">>> report failed")
                val delay = Handler()
                delay.postDelayed({
                    BackgroundTaskService.schedule(MyApp.getAppContext(), InstallReporter::class.java, extra)
                }, 3 * 1000L)
            }
        }

        override fun onFailure(call: Call<BaseEntity>, t: Throwable) {
            println(">>> report failed")
            val delay = Handler()
            delay.postDelayed({
                BackgroundTaskService.schedule(MyApp.getAppContext(), InstallReporter::class.java, extra)
            }, 3 * 1000L)
        }
    }

}
