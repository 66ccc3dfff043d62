/*
 * Lists five runtime permissions with their live grant state, and offers a checkbox for the
 * recommendation switch kept in AppPrefs. Grant state is not cached: each row asks
 * PermissionHelper every time it binds. Tapping any row sends the user to this app's system
 * details page; when that returns with request code 125, the whole list is rebound, so the tags
 * show any change made there.
 */
package com.selsavex.zixun.ui.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.CompoundButton
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.AppPrefs
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ColorUtils
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.PermissionHelper
import com.selsavex.zixun.ToastUtils
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.meitu.R
import kotlinx.android.synthetic.main.activity_privacy_setting.*

class PrivacySettingActivity : BaseActivity<BasePresenter<*,*>>() {

    // PermissionItem is an inner class, so the items can only be built on an activity instance;
    // the list order is the display order.
    val permissionItems = ListUtils.asArrayList(PermissionItem("允许示例应用访问位置信息", Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionItem("允许示例应用访问相机",Manifest.permission.CAMERA),
            PermissionItem("允许示例应用访问相册权限",Manifest.permission.READ_EXTERNAL_STORAGE),
            PermissionItem("允许示例应用查看电话信息",Manifest.permission.READ_PHONE_STATE),
            PermissionItem("允许示例应用使用文件存储和访问功能", Manifest.permission.WRITE_EXTERNAL_STORAGE))


    override fun initViews() {
    }

    override fun getPageName(): String {
        return "page_privacy_setting"
    }

    @OnClick(2131296504)
    fun back(){
        finish()
    }

    companion object PrivacySettingLauncher{
        fun createIntent(ctx:Context)= Intent(ctx,PrivacySettingActivity::class.java)
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_setting
    }

    override fun initData() {
       recycler_view.setHasFixedSize(true)
        val permissionAdapter = object :BaseQuickAdapter<PermissionItem,BaseViewHolder>(R.layout.list_row_privacy_item_layout,permissionItems){
            override fun convert(helper: BaseViewHolder, item: PermissionItem) {
                helper.setText(R.id.row_name,item.getName())
                // The tag text and its color both come from the same permission check, which runs
                // twice per bind.
                helper.setText(R.id.row_tag,(if (item.isPermissionGranted()) "已开启" else "去设置"))
                helper.setTextColor(R.id.row_tag,if (item.isPermissionGranted()) ColorUtils.getColor(context,R.color.color_848494) else ColorUtils.getColor(context,R.color.color_528ef7))
            }
        }
        // The position is ignored: every row opens the same settings page, and below Android M a
        // toast is shown instead.
        permissionAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This request code has to match the one checked in onActivityResult, or the list
                // will not refresh on return.
                startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", packageName, null)), 125)
            } else {
                ToastUtils.show("当前系统不支持权限动态设置")
            }
        })
        recycler_view.adapter = permissionAdapter
        // Only the stored value "1" counts as checked, so an unset or any other value shows
        // unchecked. The listener is attached afterwards, so this first assignment does not write
        // back.
        check_box.isChecked = AppPrefs.getRecommendSwitchStatus() == "1"
        check_box.setOnCheckedChangeListener(PrivacyCheckedListener)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 125) {
            recycler_view.adapter?.notifyDataSetChanged()

        }
    }

    inner class PermissionItem(private val name:String, val permission:String){
        fun isPermissionGranted()=PermissionHelper.hasPermission(context,permission)
        fun getName() = name
    }

    // As a singleton it holds no reference to the activity, and it writes "1" or "2" on every
    // toggle.
    object PrivacyCheckedListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

            AppPrefs.setRecommendSwitchStatus(if (isChecked) "1" else "2")
        }

    }

}
