/*
 * Shows whether message notifications are on, plus a hint naming the app, and lets a row open the
 * system notification settings through NoticeSettingsHelper. The status label is read again on
 * every onResume, so it updates after the user returns from the system settings.
 */
package com.selsavex.zixun.ui.settings

import android.content.Context
import android.content.Intent
import android.view.View
import butterknife.OnClick
import com.welvilio.sdk.agent.engine.external.ActivityInfo
import com.selsavex.zixun.BasePresenter2
import com.selsavex.zixun.NoticeSettingsHelper
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.meitu.R
import kotlinx.android.synthetic.main.activity_setting_msg_notice.*

class SettingMsgNoticeActivity:BaseActivity<BasePresenter2<*, *>>() {

    companion object SettingMsgNoticeLauncher {
        fun createIntent(ctx: Context) = Intent(ctx, SettingMsgNoticeActivity::class.java)
    }


    override fun onResume() {
        // The status refresh runs between resumeActivity and endResumeTrace, inside the traced
        // span.
        ActivityInfo.resumeActivity(SettingMsgNoticeActivity::class.java.name)
        super.onResume()
        refreshNoticeStatus()
        ActivityInfo.endResumeTrace(SettingMsgNoticeActivity::class.java.name)
    }

    @OnClick(2131296904, 2131296497)
    fun onClick(v: View) {
        // Clicks are routed by view id, and any id not listed is ignored.
        when(v.id){
            R.id.iv_back -> finish()
            R.id.cl_new_msg_notice -> NoticeSettingsHelper.openSettings(this)
            else -> {
            }
        }
    }

    fun refreshNoticeStatus(){
        tv_notice_status.text = if (NoticeSettingsHelper.isNoticeEnabled()) "已开启" else "去开启"
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_setting_msg_notice
    }

    override fun initViews() {
        
    }

    override fun initData() {
        val appName = getString(R.string.app_name)
        tv_notice_hint.text = "要开启或者停用【$appName】的消息通知，请在Android的【设置】-【通知】-【$appName】中进行设置"
    }

}
