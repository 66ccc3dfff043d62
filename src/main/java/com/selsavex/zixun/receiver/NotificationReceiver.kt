/*
 * Handles a tapped-notification broadcast. It reads the link and ids from the intent extras and
 * sends a tracking event keyed by the link. If the app is in the foreground it opens the link
 * right away; otherwise it relaunches the app's launcher activity with the link attached.
 */
package com.selsavex.zixun.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.selsavex.zixun.AppForegroundChecker
import com.selsavex.zixun.LinkRouter
import com.selsavex.zixun.MyApp
import com.segment.analytics.ObjectInfo

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        // Any missing extra becomes "", so tracking and routing never receive null.
        val extras = bundle?.getString("extra_url") ?: ""
        val pushId = bundle?.getString("push_id") ?: ""
        val taskId = bundle?.getString("task_id") ?: ""
        bundle?.getString("msg_id") ?: ""

        val objectInfo = ObjectInfo()
        // push_id is attached to the event only when it is non-empty.
        if (pushId.isNotEmpty()) {
            objectInfo.put("push_id", pushId)
        }
        MyApp.getInstance().tracker.trackEvent(extras, objectInfo)

        if (AppForegroundChecker.isForeground(context)) {
            LinkRouter.openLink(context, extras)
        } else {
            val launchIntent = context.packageManager?.getLaunchIntentForPackage(context.packageName)
            // NEW_TASK is needed because a receiver's Context is not an Activity.
            launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            launchIntent?.putExtra("extra_url", extras)
            context.startActivity(launchIntent)
        }
    }
}
