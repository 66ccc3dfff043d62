/*
 * Receives callbacks from the Getui push SDK and routes them into the app. A transmitted payload
 * is decoded to text and handed to PushUtils.processPushMsg, which decides between opening a page
 * and posting a notification. A newly issued client id is always stored in ServerConfig and
 * LoginUtils. It is then, only for a logged-in user, bound on the push helper and reported to the
 * server with device details. The push-token and device-report requests are enqueued
 * asynchronously, and their callbacks leave the results unhandled.
 */
package com.selsavex.zixun.service

import android.content.Context
import android.util.Log
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.selsavex.zixun.AppManager
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.AppUtils
import com.selsavex.zixun.ChannelUtils
import com.selsavex.zixun.LoginUtils
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ServerConfig
import com.selsavex.zixun.util.PushUtils

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
@Instrumented
class JiaIntentService : GTIntentService() {

    override fun onReceiveServicePid(context: Context, pid: Int) {
        val message = "onReceiveServicePid -> $pid"
    }

    /**
     * A null payload is only logged; otherwise the bytes are decoded with Kotlin's default UTF-8
     * charset and the whole JSON text plus the original message go to PushUtils.
     */
    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        val payload = msg.payload
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null")
        } else {
            val data = String(payload)
            val message = "receiver payload = $data"

            PushUtils.processPushMsg(context, data, msg)
        }
    }

    /**
     * Runs when the SDK assigns or refreshes the client id, possibly before the user has logged
     * in.
     */
    override fun onReceiveClientId(context: Context, clientId: String) {
        Log.e("GTIntentService", "onReceiveClientId -> clientId = $clientId")
        //save cid to ServerConfig
        val serverConfig = ServerConfig.getInstance()
        // The id is stored in both places before the login check, so it is kept even when nothing
        // is uploaded.
        serverConfig.setClientId(clientId)
        LoginUtils.saveClientId(clientId)

        val appManager = AppManager.getInstance()
        // Uploads need a logged-in user and a non-empty id; with either missing, the id is stored
        // locally and the server is not told.
        if (appManager.isLogin() && clientId.isNotEmpty()) {
            //upload cid now & current userId now.
            val call = ApiClient.getInstance().getPushToken()
            // The token request and the device report below run independently on Retrofit's
            // threads; neither waits for the other.
            call.enqueue(PushTokenCallback())

            // uid stays null when the stored user id is null or empty, so the report then carries
            // a null user_id instead of an empty string.
            var uid: String? = null
            if (!LoginUtils.getUserId().isNullOrEmpty()) {
                uid = LoginUtils.getUserId()
            }
            // The push helper may be absent, so binding is skipped rather than failing; the server
            // report below still goes out.
            if (MyApp.getInstance().getPushHelper() != null) {
                //bind the client id on the push helper.
                MyApp.getInstance().getPushHelper().bindClientId(clientId)
            }
            // Builds the report body from stored login data, channel, city, app version and app
            // id, keyed by the field names the server reads.
            val report = ApiClient.getInstance().reportDevice(
                mapOf(
                    Pair("device_type", "android"),
                    Pair("device_token", LoginUtils.getDeviceToken()),
                    Pair("client_id", clientId),
                    Pair("app_channel", ChannelUtils.getChannel()),
                    Pair("city", LoginUtils.getCity()),
                    Pair("app_version", AppUtils.getAppVersion(context)),
                    Pair("user_id", uid),
                    Pair("app_id", MyApp.getAppId())
                )
            )
            report.enqueue(DeviceReportCallback())
        }
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        val message = "onReceiveOnlineState -> " + (if (online) "online" else "offline")
    }

    override fun onReceiveCommandResult(context: Context, msg: GTCmdMessage) {
        val message = "onReceiveCommandResult -> $msg"
    }

    /**
     * Reads the SDK notification's ids, package, client id, title and text into a single
     * multi-line summary string.
     */
    override fun onNotificationMessageArrived(
        context: Context, msg: GTNotificationMessage
    ) {
        val appid = msg.appid
        val taskid = msg.taskId
        val messageid = msg.messageId
        val pkg = msg.pkgName
        val cid = msg.clientId
        val title = msg.title
        val content = msg.content
        val message = "onNotificationMessageArrived -> " +
                "appid = " + appid +
                "\ntaskid = " + taskid +
                "\nmessageid = " + messageid +
                "\npkg = " + pkg +
                "\ncid = " + cid +
                "\ntitle = " + title +
                "\ncontent = " + content
    }

    /**
     * Same field summary as for arrival, but for a notification the user tapped.
     */
    override fun onNotificationMessageClicked(
        context: Context, msg: GTNotificationMessage
    ) {
        val appid = msg.appid
        val taskid = msg.taskId
        val messageid = msg.messageId
        val pkg = msg.pkgName
        val cid = msg.clientId
        val title = msg.title
        val content = msg.content
        val message = "onNotificationMessageClicked -> " +
                "appid = " + appid +
                "\ntaskid = " + taskid +
                "\nmessageid = " + messageid +
                "\npkg = " + pkg +
                "\ncid = " + cid +
                "\ntitle = " + title +
                "\ncontent = " + content
    }
}
