/*
 * Turns a push payload in JSON form into either an immediate page open or a system notification.
 * processPushMsg first parses the fields and adds from=push to the target URL. It then branches on
 * is_transmission: 0 routes the URL through the running app or a splash screen, and 1 builds a
 * notification in a background coroutine. applyImageUrl supplies the downloaded large icon. A tap
 * on the notification is delivered as a broadcast to NotificationReceiver, carrying the URL, push
 * id, task id and message id.
 */
package com.selsavex.zixun.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.LogUtils
import com.selsavex.zixun.JumpUtils
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.receiver.NotificationReceiver
import com.selsavex.zixun.ui.SplashActivity
import com.quavavo.meitu.R
import com.segment.analytics.ObjectInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.URL
import java.util.Locale

class PushUtils {

    companion object {
        /**
         * Lowercased Build.BRAND values that get the large icon, and a downloaded one when the
         * payload asks for it; the match is exact, so brand variants are excluded.
         */
        private val vendorBrands: ArrayList<String> = arrayListOf("xiaomi", "vivo", "oppo", "meizu")

        /**
         * Synchronized on the companion, so parsing and branching for two messages never overlap;
         * the notification coroutine runs after the lock is released.
         */
        @Synchronized
        fun processPushMsg(ctx: Context, data: String, msg: GTTransmitMessage) {
            // The defaults survive only when the JSON does not parse; after a good parse,
            // optString returns "" for a missing key.
            var content: String = "示例"
            var title: String = "示例"
            var pushId = ""
            var tag = false
            var targetUrl: String = ""
            var isTransmission = 0

            var piconUrl: String = ""
            var pAndroidIcon: Int = 0
            try {
                // If parsing fails, targetUrl stays empty and isTransmission stays 0, so neither
                // branch below runs and nothing is shown.
                val jsonObject = JSONObject(data)
                targetUrl = jsonObject.optString("target_page")
                LogUtils.log("Using url: $targetUrl")
                if (targetUrl.isNotEmpty()) {
                    val urlBuilder = Uri.parse(targetUrl).buildUpon()
                    urlBuilder.appendQueryParameter("from", "push")
                    targetUrl = urlBuilder.build().toString()
                }
                // A missing is_transmission reads as 0, which selects the direct-open path.
                isTransmission = jsonObject.optInt("is_transmission")

                title = jsonObject.optString("title")
                // The notification body is read from the key named context.
                content = jsonObject.optString("context")

                pushId = jsonObject.optString("apppush")
                pAndroidIcon = jsonObject.optInt("android_icon")
                piconUrl = jsonObject.optString("icon")

                tag = jsonObject.optBoolean("is_costom_alert")
            } catch (ignored: JSONException) {
                ignored.printStackTrace()
            }
            // Mode 0 opens the page at once, and only when a target URL exists.
            if (isTransmission == 0 && targetUrl.isNotEmpty()) {
                var intent: Intent? = null
                // With the app instance present, the push is tracked, with push_id only when one
                // was sent, and intent stays null, so nothing is started below.
                if (MyApp.getInstance() != null) {
                    val custom = ObjectInfo()
                    if (pushId.isNotEmpty()) {
                        custom.put("push_id", pushId)
                    }
                    MyApp.getInstance().getPushHelper().trackPush(targetUrl, custom)
                    // A foreground app opens the URL in place; a background app is asked to open
                    // it as a web page.
                    if (MyApp.getInstance().isAppForeground()) {
                        JumpUtils.openUrl(ctx, targetUrl)
                    } else {
                        MyApp.getInstance().openWebPage(targetUrl)
                    }
                } else {
                    // Without an app instance, the splash screen is launched with the URL instead.
                    intent = SplashActivity.createIntent(ctx, targetUrl)
                }
                // NEW_TASK is required because ctx here is the push service's context, not an
                // activity.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                }
            } else if (isTransmission == 1) {
                // Mode 1 posts a notification, and only when there is a URL for its tap to open.
                if (targetUrl.isNotEmpty()) {
                    val job: Job = Job()
                    // Runs on its own scope with Dispatchers.Default so the icon download and
                    // notification work leave the caller's thread and do not hold the lock.
                    val mPushCoroutineScope = CoroutineScope(job + Dispatchers.Default)

                    mPushCoroutineScope.launch {
                        // A remote icon is fetched only when the brand is listed, android_icon
                        // equals 1 and an icon URL exists; every other case uses the bundled push
                        // drawable.
                        val logo = if (vendorBrands.contains(Build.BRAND.lowercase(Locale.getDefault())) && pAndroidIcon == 1 && piconUrl.isNotEmpty()) {
                            PushUtils.applyImageUrl(ctx.resources, piconUrl)
                        } else {
                            BitmapFactory.decodeResource(ctx.resources, R.drawable.push)
                        }
                        val taskId = msg.taskId
                        val msgId = msg.messageId
                        // Sends SDK feedback tied to this message's task and message ids.
                        val boolean =
                            PushManager.getInstance().sendFeedbackMessage(ctx, taskId, msgId, 90013)
                        val feedbackResult =
                            "call sendFeedbackMessage = " + if (boolean) "success" else "failed"
                        // The tap goes to NotificationReceiver, which receives the URL and ids as
                        // extras instead of an activity being opened directly.
                        val intent = Intent(ctx, NotificationReceiver::class.java)
                        intent.putExtra("extra_url", targetUrl)
                        intent.putExtra("push_id", pushId)
                        intent.putExtra("task_id", taskId)
                        intent.putExtra("msg_id", msgId)

                        // The request code matches the notification id, so each notification keeps
                        // its own PendingIntent and extras.
                        val notifyId = System.currentTimeMillis().toInt()
                        // toInt keeps the low 32 bits of the millisecond clock, so the id can be
                        // negative. Two messages handled in the same millisecond share an id, and
                        // the second one replaces the first notification and updates its extras.
                        val broadcast = PendingIntent.getBroadcast(
                            ctx,
                            notifyId,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        val nm = NotificationManagerCompat.from(ctx)
                        // Channels exist only from Android O. Creating an existing channel again
                        // leaves its user-chosen settings in place, so doing it per message is
                        // fine. Its id must match the one passed to the builder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel =
                                NotificationChannel("dalderix_channel", "示例推送", NotificationManager.IMPORTANCE_DEFAULT)
                            // SECRET keeps the notification off the lock screen.
                            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                            channel.enableVibration(true)
                            nm.createNotificationChannel(channel)
                        }
                        // Auto-cancel removes the notification once its broadcast fires on tap.
                        val notify = NotificationCompat.Builder(ctx, "dalderix_channel")
                            .setContentTitle(title)
                            .setContentText(content)
                            .setAutoCancel(true)
                            .setShowWhen(true)
                            .setColor(ColorCompat.getColor(ctx, R.color.color_white))
                            .setSmallIcon(R.drawable.push_small)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setContentIntent(broadcast)
                        // The large icon is set for listed brands only, so for other brands the
                        // computed logo goes unused.
                        if (vendorBrands.contains(Build.BRAND.lowercase(Locale.getDefault()))) {
                            notify.setLargeIcon(logo)
                        }
                        val notification = notify.build()
                        nm.notify(notifyId, notification)
                        // Cancels the launched coroutine's own job once the notification is
                        // posted; the outer job is not cancelled by this call.
                        cancel()
                    }
                }
            }
        }

        /**
         * Returns the downloaded image or the bundled push drawable, doing the network read on
         * Dispatchers.IO.
         */
        suspend fun applyImageUrl(resources: Resources, url: String): Bitmap {
            return withContext(Dispatchers.IO) {
                // The prefix check ignores case and also admits https; any other scheme, or an
                // empty string, gets the bundled drawable.
                if (url.isNotEmpty() && url.startsWith("http", true)) {
                    try {
                        // An IOException while opening or reading falls back to the bundled
                        // drawable; the try/catch value is the lambda's result.
                        val inputStream = URL(url).openStream()
                        BitmapFactory.decodeStream(inputStream)
                    } catch (e: IOException) {
                        BitmapFactory.decodeResource(resources, R.drawable.push)
                    }
                } else {
                    BitmapFactory.decodeResource(resources, R.drawable.push)
                }
            }
        }
    }
}
