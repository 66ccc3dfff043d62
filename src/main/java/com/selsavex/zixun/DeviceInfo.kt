/*
 * Holds app-wide device and session values in one singleton. Model, brand and OS version are read
 * from Build once, when the object first loads. App id, device id and id are fetched again on each
 * read.
 */
package com.selsavex.zixun

import android.os.Build

object DeviceInfo {
    val model: String = Build.MODEL
    /**
     * For example, SDK level 30 gives "Android/30".
     */
    val osVersion: String = "Android/${Build.VERSION.SDK_INT}"
    var enabled = true
    var appChannel = ""
    var oaid = ""
    var imei = ""
    var sign = ""
    var environment: String = "develop"
    var userId = ""
    val appId: String get() = MyApp.getAppId()
    val platform = "Android"
    val brand: String = Build.BRAND
    val deviceId: String get() = DeviceInfo2.getDeviceId()
    val id: String get() = deviceId
    /**
     * The user agent names the app as JAC-ZXTTAPP, as AppPrefs.buildUserAgent does.
     */
    val isTTApp = true
}
