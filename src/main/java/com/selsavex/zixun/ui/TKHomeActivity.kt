/*
 * Hosts the bottom-navigation home screen, where each tab's fragment is created once and later
 * shown or hidden by tag. The selected tag survives recreation through the saved-state bundle.
 * onCreate also opens a pending notification link, starts a location lookup and requests an ad
 * popup. Location tries GPS when permission exists and falls back to IP lookup, saving the city
 * through updateCity. The popup shows only when isAdDue allows, based on the time and flag that
 * onAdShown records. Permission results are passed to PermissionHelper with this activity as the
 * callbacks, and request code 124 links onPermissionsDenied to the @PermissionRequest(124) locate
 * method.
 */
package com.selsavex.zixun.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.welvilio.sdk.agent.engine.external.ActivityInfo
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.Retrofit2Instrumentation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selsavex.zixun.AdListener
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.AppDialogFragment
import com.selsavex.zixun.AppPrefs
import com.selsavex.zixun.CityStorage
import com.selsavex.zixun.LinkRouter
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.DateUtils
import com.selsavex.zixun.LocationHelper
import com.selsavex.zixun.MeituFragment
import com.selsavex.zixun.NavigationCallback
import com.selsavex.zixun.PermissionHelper
import com.selsavex.zixun.PermissionRequest
import com.selsavex.zixun.PrefsStore
import com.selsavex.zixun.RationaleDialog
import com.selsavex.zixun.VrFragment
import com.selsavex.zixun.model.city.CityInfo
import com.selsavex.zixun.model.home.AdPopupEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.ui.home.AdPopupDialogFragment
import com.selsavex.zixun.ui.home.TKALFragment
import com.selsavex.zixun.ui.home.TKHomeFragment
import com.selsavex.zixun.ui.home.TKMineFragment
import com.quavavo.meitu.R

import java.util.Date

import pub.devrel.easypermissions.AppSettingsDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Instrumented
class TKHomeActivity : AppCompatActivity(), NavigationCallback, AdListener, PermissionHelper.PermissionCallbacks {

    /**
     * Tag of the visible tab's fragment. It is "" until the first selection and is restored from
     * saved state in onCreate.
     */
    private var currentTag = ""

    private val navListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
            // The same string is used to add the fragment, so a later findFragmentByTag finds it
            // again. For example, the home item yields "fragment_" followed by R.id.nav_home's
            // value.
            val tag = "fragment_${menuItem.itemId}"
            // Reselecting the visible tab returns false and changes nothing.
            if (tag == currentTag) return false

            val ft = supportFragmentManager.beginTransaction()
            try {
                var fragment = supportFragmentManager.findFragmentByTag(tag)
                if (fragment == null) {
                    fragment = when (menuItem.itemId) {
                        R.id.nav_home -> TKHomeFragment()
                        R.id.nav_vr -> VrFragment()
                        R.id.nav_meitu -> MeituFragment()
                        R.id.nav_mine -> TKMineFragment()
                        R.id.nav_anli -> TKALFragment()
                        else -> null
                    }
                    // An unknown item id returns false. The finally block still commits the
                    // transaction, which is empty here.
                    if (fragment == null) return false
                    ft.add(R.id.fragment_container, fragment, tag)
                } else {
                    ft.show(fragment)
                }
                // Finds the previous tab by its tag and hides it, not removes it, so each tab's
                // fragment keeps its state. On a fresh start currentTag is empty and nothing is
                // found.
                val currentFragment = supportFragmentManager.findFragmentByTag(currentTag)
                if (currentFragment != null) ft.hide(currentFragment)
                currentTag = tag
            } finally {
                // Committing in finally means the transaction opened above is committed on every
                // path out of the try, including the early returns.
                ft.commit()
            }
            return true
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        ActivityInfo.startTraceActivity("com.selsavex.zixun.ui.TKHomeActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tk_home)

        // A null tint list makes the navigation icons keep their own drawable colours.
        val navView = findViewById<BottomNavigationView>(R.id.nav_view)!!
        navView.itemIconTintList = null
        navView.setOnNavigationItemSelectedListener(navListener)
        // The restored tag must be in place before the home selection below. If the restored tab
        // was home, that selection returns false. If it was another tab, home is shown and the
        // restored tab is hidden.
        savedInstanceState?.getString("current_tag")?.let { currentTag = it }
        // Calls the listener directly so the home fragment is added at start.
        navListener.onNavigationItemSelected(navView.menu.findItem(R.id.nav_home))

        // A notification tapped in the background relaunched the app with its link: open it once.
        MyApp.getInstance().sessionToken?.let {
            MyApp.getInstance().sessionToken = null
            LinkRouter.openLink(this, it)
        }
        requestLocation()
        loadAdPopup()
        ActivityInfo.endTraceActivity("com.selsavex.zixun.ui.TKHomeActivity")
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("current_tag", currentTag)
    }

    /**
     * Setting selectedItemId makes BottomNavigationView call navListener, which swaps the
     * fragments.
     */
    override fun setSelectedNavItem(selectedItemId: Int) {
        val navView = findViewById<BottomNavigationView>(R.id.nav_view)!!
        navView.selectedItemId = selectedItemId
    }

    // Daily ads show once per day, one-time ads only once ever
    private fun isAdDue(ad: BannerAdEntity.BannerBean): Boolean {
        // The stored time defaults to 0 (the epoch), so a daily ad that has never been shown
        // counts as due. If it was shown yesterday it is due; if shown earlier today it is not.
        // Any isEveryday value other than 0 or 1 is never due.
        val isEveryday = ad.isEveryday == 1 &&
                !DateUtils.isSameDay(Date(PrefsStore.getLong("ad_date_time", 0)), Date())
        val isOnce = ad.isEveryday == 0 &&
                !PrefsStore.getBoolean("ad_has_show_once", false)
        return isEveryday || isOnce
    }

    /**
     * With the permission already granted it locates directly. Otherwise a rationale dialog
     * appears: confirming requests the permission with code 124, and cancelling falls back to
     * IP-based location.
     */
    fun requestLocation() {
        if (PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locate()
        } else {
            RationaleDialog.show(this, R.string.permission_request_tips_location,
                object : RationaleDialog.ConfirmListener {
                    override fun onConfirm() {
                        PermissionHelper.requestPermission(this@TKHomeActivity,
                            getString(R.string.rationale_location), 124,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                },
                object : RationaleDialog.CancelListener {
                    override fun onCancel() {
                        LocationHelper.getInstance().fetchIpLocation(object : LocationHelper.LocationCallback {
                            override fun onCityResolved(cityInfo: CityInfo?) {
                                cityInfo?.let { updateCity(it, "IP") }
                            }
                        })
                    }
                })
        }
    }

    /**
     * Tries device location first. A null city triggers an IP lookup, and each path saves its
     * result with the source label "GPS" or "IP".
     */
    @PermissionRequest(124)
    private fun locate() {
        LocationHelper.getInstance().startLocationWithCallback(object : LocationHelper.LocationCallback {
            override fun onCityResolved(cityInfo: CityInfo?) {
                if (cityInfo != null) {
                    updateCity(cityInfo, "GPS")
                } else {
                    LocationHelper.getInstance().fetchIpLocation(object : LocationHelper.LocationCallback {
                        override fun onCityResolved(ipCityInfo: CityInfo?) {
                            if (ipCityInfo != null) updateCity(ipCityInfo, "IP")
                        }
                    })
                }
            }
        })
    }

    /**
     * Compares pinyin ignoring case, so "beijing" and "BeiJing" match and only the source label is
     * saved. A different city is saved only when the stored CITY_PINYIN value is null or empty, so
     * an existing stored city is kept.
     */
    private fun updateCity(cityInfo: CityInfo, trigger: String) {
        val newPinyin = cityInfo.pinyin
        val currentPinyin = AppPrefs.getCityPinyin()
        if (!newPinyin.equals(currentPinyin, true)) {
            val currentEncrypted = AppPrefs.getDecryptedPref("CITY_PINYIN")
            if (currentEncrypted.isNullOrEmpty()) {
                CityStorage.saveCityWithSource(cityInfo, trigger)
            }
        } else {
            CityStorage.saveCitySource(trigger)
        }
    }

    fun loadAdPopup() {
        // Only the first record of the response is considered. Failures and unsuccessful responses
        // end silently with no popup.
        val call = ApiClient.getInstance().getAdPopup(35)
        Retrofit2Instrumentation.enqueue(call, object : Callback<AdPopupEntity> {
            override fun onResponse(call: Call<AdPopupEntity>, response: Response<AdPopupEntity>) {
                if (response.isSuccessful) {
                    val entity = response.body()
                    if (entity != null) {
                        // The condition holds when records is null or non-empty; the null case is
                        // then filtered out by the check below.
                        if (entity.records?.isEmpty() != true) {
                            val records = entity.records
                            if (records != null) {
                                val ad = records[0]
                                if (ad != null && isAdDue(ad)) {
                                    val dialogFragment = AdPopupDialogFragment.newInstance(
                                        ad.imageUrl, ad.address, ad.adId, 4)
                                    showDialogFragment(dialogFragment)
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<AdPopupEntity>, t: Throwable) {}
        })
    }

    /**
     * Using the class's simple name as the tag allows at most one dialog per class. An existing
     * one is removed in the same transaction that show() commits. Exceptions from show(), such as
     * committing after the state was saved, are caught and printed.
     */
    fun showDialogFragment(dialogFragment: AppDialogFragment) {
        try {
            val tag = dialogFragment.javaClass.simpleName
            val ft = supportFragmentManager.beginTransaction()
            val existing = supportFragmentManager.findFragmentByTag(tag)
            if (existing != null) ft.remove(existing)
            dialogFragment.show(ft, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdShown(fragment: Fragment?) {
        // Both values isAdDue reads are set whatever the ad type, so showing a daily ad also marks
        // the one-time ad as shown.
        PrefsStore.putLong("ad_date_time", System.currentTimeMillis())
        PrefsStore.putBoolean("ad_has_show_once", true)
    }

    override fun onAdClosed(fragment: Fragment?) {}

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}

    /**
     * Only for request 124, and only if the permission is still missing, it shows the app-settings
     * dialog and starts the IP location fallback at once, without waiting for the dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 124) {
            if (!PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                val builder = AppSettingsDialog.Builder(this)
                builder.setRationale("定位权限已被您拒绝")
                builder.setTitle(R.string.permissions_need_prompt)
                builder.build().show()
                LocationHelper.getInstance().fetchIpLocation(object : LocationHelper.LocationCallback {
                    override fun onCityResolved(cityInfo: CityInfo?) {
                        cityInfo?.let { updateCity(it, "IP") }
                    }
                })
            }
        }
    }

    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        println("TKHomeActivity onNewIntent")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing this as the callbacks routes the outcome to
        // onPermissionsGranted/onPermissionsDenied or the @PermissionRequest(124) method.
        PermissionHelper.onPermissionResult(requestCode, permissions, grantResults, this@TKHomeActivity)
    }

    companion object Launcher {
        /**
         * Builds an explicit intent for this activity; the caller starts it.
         */
        fun createIntent(ctx: Context) = Intent(ctx, TKHomeActivity::class.java)
    }
}
