/*
 * Shows the permission request screen and reports the outcome to a SplashResultListener. Tapping
 * apply requests phone state and storage, plus at most one location permission, but only when that
 * pair is not already held; otherwise it reports granted at once. The listener must be set through
 * setSplashResultListener before any click or permission result, because callback is lateinit.
 */
package com.selsavex.zixun.ui.splash

import android.Manifest
import butterknife.OnClick
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.PermissionHelper
import com.quavavo.meitu.R

class PermissionRequestFragment : BaseMvpFragment<BasePresenter<*, *>>(), PermissionHelper.PermissionCallbacks {

    /**
     * Both results forward to the listener no matter which request code or permissions they carry.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        callback.onPermissionsGranted()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        callback.onPermissionsDenied()
    }

    @OnClick(R.id.btn_apply)
    fun apply() {
        val permissions = mutableListOf(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A request is needed when hasPermissions is false for phone state and storage checked
        // together.
        val apply = !PermissionHelper.hasPermissions(context!!, *permissions.toTypedArray())

        if (apply) {
            // Adds one location permission at most: coarse if it is missing, otherwise fine if
            // only fine is missing. Location alone never triggers a request, because this runs
            // only when phone state or storage is missing.
            if (!PermissionHelper.hasPermissions(context!!, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            } else if (!PermissionHelper.hasPermissions(context!!, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)

            }
            // Uses request code 200 with an empty rationale; the grant or denial arrives through
            // the PermissionCallbacks overrides above.
            PermissionHelper.requestPermissions(this, "", 200, *permissions.toTypedArray())
        } else {
            callback.onPermissionsGranted()
        }
    }

    override fun getLayoutId() = R.layout.fragment_permission_request

    override fun initViews() {
    }

    override fun initData() {
    }

    /**
     * Reading this before setSplashResultListener throws UninitializedPropertyAccessException.
     */
    internal lateinit var callback: SplashResultListener

    fun setSplashResultListener(callback: SplashResultListener) {
        this.callback = callback
    }

    /**
     * Row data shown by PermissionAdapter.
     */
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
