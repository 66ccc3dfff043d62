package com.selsavex.zixun.ui.splash

import android.Manifest
import butterknife.OnClick
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.PermissionHelper
import com.quavavo.meitu.R

class PermissionRequestFragment : BaseMvpFragment<BasePresenter<*, *>>(), PermissionHelper.PermissionCallbacks {

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>?) {
        callback.onPermissionsGranted()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>?) {
        callback.onPermissionsDenied()
    }

    @OnClick(R.id.btn_apply)
    fun apply() {
        val permissions = mutableListOf(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val apply = PermissionHelper.hasPermissions(context!!, permissions)

        if (apply) {
            if (!PermissionHelper.hasPermissions(context!!, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            } else if (!PermissionHelper.hasPermissions(context!!, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)

            }
            PermissionHelper.requestPermissions(this, permissions, 200)
        } else {
            callback.onPermissionsGranted()
        }
    }

    internal lateinit var callback: SplashResultListener

    fun setSplashResultListener(callback: SplashResultListener) {
        this.callback = callback
    }

    class PermissionItem {
        var title: String? = null
        var description: String? = null
        var imageResource: Int = 0
        var checked: Boolean = false
    }

}

interface SplashResultListener {
    fun onPermissionsGranted()

    fun onPermissionsDenied()
}
