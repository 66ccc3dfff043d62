/*
 * A developer screen that lists tools: start a code scanner, open a test screen or a chat screen,
 * copy identifiers to the clipboard, clear a stored flag and toggle WebView debugging. The
 * activity only inflates its layout and pins the font scale to 1 in getResources. The nested
 * LabFragment does the work: after loading its XML, it registers itself as the click and change
 * listener on each keyed entry. A scan result comes back through onActivityResult under request
 * code 999 and is handed to LinkRouter. The static isWebViewDebugEnabled reads the same preference
 * key that the fragment toggles.
 */
package com.selsavex.zixun.lab;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.google.zxing.client.android.CaptureActivity;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.ServiceChatLauncher;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.ui.TestActivity;
import com.quavavo.meitu.R;

public class LabActivity extends AppCompatActivity {
    /**
     * Reads lab_webView_debug from the default shared preferences, where the fragment's preference
     * stores its value, and yields false until the user has turned it on.
     */
    public static boolean isWebViewDebugEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getAppContext()).getBoolean("lab_webView_debug", false);
    }

    public LabActivity() {
    }

    @Override
    public Resources getResources() {
        // Returns resources whose font scale is fixed at 1, so text ignores the system font-size
        // setting; a fontScale of 1.3, for example, becomes 1 here.
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            DisplayMetrics dm = res.getDisplayMetrics();
            if (config.fontScale != 1) {// 非默认值
                config.fontScale = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // From API 25 on, a new configuration context supplies the resources, and
                    // scaledDensity is reset to density times the new scale; a density of 3.0
                    // gives 3.0.
                    Context context = createConfigurationContext(config);
                    res = context.getResources();
                    dm.scaledDensity = dm.density * config.fontScale;
                } else {
                    // Older releases apply the edited configuration and metrics to the existing
                    // resources in place.
                    res.updateConfiguration(config, dm);
                }
            }
        }
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName()); //增加Activity Name 代码
        super.onCreate(savedInstanceState);
        // Layout inflation runs between the start and end trace calls, and both calls are keyed by
        // the class name.
        setContentView(R.layout.activity_lab);
        ActivityInfo.endTraceActivity(getClass().getName());//增加Activity Name 代码
    }

    /**
     * Loads R.xml.lab and serves as both click and change listener for its entries, choosing the
     * action by preference key.
     */
    public static class LabFragment extends PreferenceFragment
            implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // 999: 扫描器请求码
            if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
                // The scanned text is read from EXTRA_TEXT; an empty or absent value is dropped
                // without feedback, and anything else is passed to LinkRouter with the host
                // activity.
                String scanResult = data.getStringExtra(Intent.EXTRA_TEXT);
                if (TextUtils.isEmpty(scanResult)) return;
                LinkRouter.open(getActivity(), scanResult);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The XML must load before any findPreference call, because a key missing from it
            // makes findPreference return null and the chained call throw.
            addPreferencesFromResource(R.xml.lab);

            findPreference("lab_scanner").setOnPreferenceClickListener(this);
            findPreference("lab_test").setOnPreferenceClickListener(this);
            findPreference("lab_xn_tester").setOnPreferenceClickListener(this);

            findPreference("lab_webView_debug").setOnPreferenceChangeListener(this);
            // WebView.setWebContentsDebuggingEnabled needs API 19 (KitKat), so the toggle is
            // disabled below that.
            findPreference("lab_webView_debug").setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);

            findPreference("lab_other_did").setOnPreferenceClickListener(this);
            // The summaries show the device id, client id and signature values, the same values
            // the click handlers copy behind a label prefix.
            findPreference("lab_other_did").setSummary(AppPrefs.getSecretKey());
            findPreference("lab_other_gtid").setOnPreferenceClickListener(this);
            findPreference("lab_other_gtid").setSummary(AppPrefs.getCid());
            findPreference("lab_clean_install_flag").setOnPreferenceClickListener(this);
            findPreference("lab_other_sign").setOnPreferenceClickListener(this);
            findPreference("lab_other_sign").setSummary(BitmapUtils.getAppSignature());
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Each handled key returns true; any other key returns false and is left to default
            // handling.
            switch (preference.getKey()) {
                case "lab_scanner":
                    //调起扫描器
                    int myWidth = Math.round(getResources().getDisplayMetrics().widthPixels * 0.75f);
                    // The width is 75% of the screen width, rounded (1080 px gives 810), and is
                    // passed twice; request code 999 must match the check in onActivityResult.
                    startActivityForResult(CaptureActivity.ʾˆ(getActivity(), myWidth, myWidth, true), 999);
                    return true;
                case "lab_test":
                    startActivity(new Intent(getActivity(), TestActivity.class));
                    return true;
                case "lab_xn_tester":
                    ServiceChatLauncher.launch(getActivity(), "YOUR_XN_SETTING_ID", "在线客服", "", "");
                    return true;
                case "lab_other_did":
                    copyToClipboard("DeviceId:" + AppPrefs.getSecretKey());
                    return true;
                case "lab_other_gtid":
                    copyToClipboard("ClientId:" + AppPrefs.getCid());
                    return true;
                case "lab_clean_install_flag":
                    // Removes the install-reported key from the default shared preferences; apply
                    // writes asynchronously, and the toast follows straight after.
                    PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .edit().remove("__APP__INSTALL__REPORTED__").apply();
                    ToastUtils.show("标志已清除");
                    return true;
                case "lab_other_sign":
                    copyToClipboard("App Sign MD5:" + BitmapUtils.getAppSignature());
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Puts a plain-text clip on the clipboard whose label and content are both the given text,
         * then shows a toast. It needs the fragment to be attached, since getActivity supplies the
         * service, and it returns without a toast if the service is null.
         */
        public final void copyToClipboard(String text) {
            ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) return;
            ClipData clip = ClipData.newPlainText(text, text);
            manager.setPrimaryClip(clip);
            ToastUtils.show("已复制到剪贴板");
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Only lab_webView_debug has a side effect: on KitKat and later the new boolean value
            // is applied to WebView at once.
            switch (preference.getKey()) {
                case "lab_webView_debug":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        WebView.setWebContentsDebuggingEnabled((boolean) newValue);
                    break;
            }
            // Returning true for every key lets the preference save the new value, which
            // isWebViewDebugEnabled reads later.
            return true;
        }
    }
}
