/*
 * Builds the account tab: a header with avatar, nickname and a hint line, above a fixed three-row
 * menu whose rows open web pages. MinePresenter is created in createPresenter and asked to refresh
 * the user on loadData, whenever the tab becomes visible, and on every LoginResult event. It
 * answers through the MineView callbacks, which rewrite the header views. Menu rows, the nickname
 * and the avatar all need a login; when logged out they start a one-key login through
 * CTListenerHolder, which can fall back to the regular login screen. The presenter is detached in
 * onDestroy, not in onDestroyView.
 */
package com.selsavex.zixun.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvilio.sdk.agent.engine.external.MethodInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.AppPrefs
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.CTListenerHolder
import com.selsavex.zixun.LinkRouter
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.LoginResult
import com.selsavex.zixun.MinePresenter
import com.selsavex.zixun.MineView
import com.selsavex.zixun.activity.UserSettingsActivity
import com.selsavex.zixun.ui.AccountManagerActivity
import com.selsavex.zixun.util.ReservationManager
import com.quavavo.meitu.R
import kotlinx.android.synthetic.main.fragment_tkmine.*

class TKMineFragment : BaseFragment<MinePresenter>(), MineView {

    // Each Triple holds the row label, the icon resource and the URL opened on tap, in display
    // order; the icon also marks the coupon row, whose divider is hidden.
    val menuItems:ArrayList<Triple<String,Int,String>> = ListUtils.asArrayList(Triple("我的户型美容",R.mipmap.ic_huxingmeirong,"http://m.homedecor.example/zx/hxmr/my_hx"),
            Triple("我的3D实景方案",R.mipmap.ic_3dsjfa,"http://m.homedecor.example/zx/vrbm/myList/"),
            Triple("我的优惠券",R.mipmap.ic_youhuiquan,"http://m.homedecor.example/member/my_coupon/"))


    override fun getPageName(): String {
        return "tab_wode"
    }

    override fun getLayoutId(): Int {
       return R.layout.fragment_tkmine
    }




    override fun createPresenter() {
        presenter = MinePresenter(this)
    }



    override fun loadData() {
        presenter.refreshUserInfo()
    }

    // The tab is shown and hidden, not resumed, when the user switches tabs.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter.refreshUserInfo()
        }
    }

    override fun setupMenuList() {
        val menuAdapter = object :BaseQuickAdapter<Triple<String,Int,String>,BaseViewHolder>(R.layout.item_mine_menu,menuItems){
            override fun convert(helper: BaseViewHolder, item: Triple<String, Int, String>) {
              // The divider is hidden only on the coupon row, so the list ends without a trailing
              // line while it stays last; the match is on the icon, so any other row reusing that
              // icon would lose its divider too.
              helper.setVisible(R.id.line,item.second!= R.mipmap.ic_youhuiquan)
               helper.setImageResource(R.id.imageView11,item.second)
             helper.setText(R.id.textView24,item.first)
            }

        }
        recycle_view.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        recycle_view.adapter = menuAdapter
        // When logged out, a tap only starts login and opens no URL, so the user has to tap the
        // row again after signing in.
        menuAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if(AppPrefs.isLoggedIn()) {
                // getItem returns null for a position outside the data, and the let then skips the
                // navigation.
                menuAdapter.getItem(position)?.let { LinkRouter.openUrl(activity, it.third) }
            }else{
                startOneKeyLogin()
            }

        }

        //点击进行登录
        textView22.setOnClickListener {
            // Each click handler wraps its body between onClickEventEnter and onClickEventEnd, so
            // any new branch must still reach the End call.
            MethodInfo.onClickEventEnter(it, TKMineFragment::class.java)
            if(!AppPrefs.isLoggedIn()){
                startOneKeyLogin()
            }
            MethodInfo.onClickEventEnd()
        }
        imageView10.setOnClickListener {
            MethodInfo.onClickEventEnter(it, TKMineFragment::class.java)
            if(!AppPrefs.isLoggedIn()){
                startOneKeyLogin()
            }
            MethodInfo.onClickEventEnd()
        }

        // This line acts only when logged in; while logged out it shows a prompt (set in
        // showUnloggedState), and tapping it does nothing.
        text_view.setOnClickListener {
            MethodInfo.onClickEventEnter(it, TKMineFragment::class.java)
            if(AppPrefs.isLoggedIn()){
                AccountManagerActivity.start(activity)
            }
            MethodInfo.onClickEventEnd()
        }

        ic_settings.setOnClickListener {
            MethodInfo.onClickEventEnter(it, TKMineFragment::class.java)
           // Settings opens whether or not the user is logged in.
           startActivity(UserSettingsActivity.createIntent(activity))
            MethodInfo.onClickEventEnd()
        }


    }

    // Resets the header to its placeholder avatar and prompt texts; showUserInfo and
    // showEditProfileHint later overwrite these same views.
    override fun showUnloggedState() {
        imageView10.setActualImageResource(R.mipmap.ic_avator_hit)
        textView22.text = "请登录/注册"
        text_view.text = "登录后享受更多装修服务"
    }

    override fun showEditProfileHint() {
        text_view.text = "修改个人信息"
    }

    override fun showUserInfo(imageUrl: String?, nickname: String?) {
        imageView10.setImageUrl(imageUrl)
        textView22.text = nickname
    }

    // A pre-login failure goes straight to the regular login screen, success and user-info failure
    // are only tracked, and auth failure is tracked as a cancel.
    fun startOneKeyLogin(){
        CTListenerHolder.requestPreLogin2(activity, object :CTListenerHolder.CTListener{
            override fun requestPreLoginFail(msg: String?) {
                analyticsTracker.track("ct_login_fail",null)
                LinkRouter.openLogin(context)
            }

            override fun getUserInfoSuccess() {
                analyticsTracker.track("ct_login_success",null)
            }

            override fun getUserInfoFail() {
                analyticsTracker.track("ct_login_fail",null)
            }

            override fun ctAuthFail(code: Int) {
                analyticsTracker.track("ct_login_cancel",null)
                // Only this one code falls through to the regular login screen; any other failure
                // code leaves the user on this tab.
                if(code == 80201){
                    LinkRouter.openLogin(context)
                }

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Any LoginResult refreshes the header, but a reservation is made only when the result reports
    // isEnabled.
    override fun onEventReceived(event: Any?) {
        super.onEventReceived(event)
        if (event is LoginResult){
            presenter.refreshUserInfo()
            if (event.isEnabled()) {
                ReservationManager.instance.reserve(context)
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
       presenter.detachView()
    }
}
