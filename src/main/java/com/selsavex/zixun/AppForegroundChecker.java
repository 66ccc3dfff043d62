/*
 * Combines a lazily created singleton that records the app's version name in preferences once per
 * instance with static helpers that open an APK install view and ask ActivityManager whether this
 * app's process is running or in front. The static helpers need no instance; only checkAppVersion
 * uses the singleton's checked flag.
 */
package com.selsavex.zixun;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class AppForegroundChecker {
	
    public static AppForegroundChecker instance;
    
	public boolean checked = false;

	public static AppForegroundChecker getInstance() {
	    // Locking on the class means concurrent first calls create one instance; the field is
	    // public, so it can still be replaced directly.
	    synchronized (AppForegroundChecker.class) {
            if (instance == null)
                instance = new AppForegroundChecker();
            return instance;
        }
	}
	
	/**
	 * 启动app后只检查一次版本号，版本变化时保存新版本号
	 */
	public void checkAppVersion() {
		// The flag is set before any reading, so only the first call on this instance does work;
		// the flag itself is not synchronized.
		if(!checked){
			checked = true;
			String preVersion = PrefsStore
					.getString("app_version");
			String newVersion = BitmapUtils.getVersionName(MyApp
					.getAppContext());
			// A version is written when none was saved or when it differs; an unchanged version
			// writes nothing.
			if (TextUtils.isEmpty(preVersion)) {
				PrefsStore.putString("app_version", newVersion);
			} else {
				if (!newVersion.equals(preVersion)) {
					PrefsStore.putString("app_version", newVersion);
				}
			}
		}
	}
	
	/*
	 * 安装apk
	 */
	public static void installApk(Context context,String apkPath,String type){
		if(context != null && !TextUtils.isEmpty(apkPath)){
			// A null or empty type falls back to the standard APK MIME type.
			if(TextUtils.isEmpty(type)) type = "application/vnd.android.package-archive";
			Intent intent = new Intent();
			// NEW_TASK lets this start from a non-Activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// apkPath is parsed as a URI string exactly as given.
			intent.setDataAndType(Uri.parse(apkPath), type);  
			context.startActivity(intent);
		}
	}
	
	/**
	 * 根据包名判断应用是否运行
	 */
	public static boolean isAppRunning(Context context) {
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appList = am.getRunningAppProcesses();
		String MY_PKG_NAME = context.getPackageName();
		for (RunningAppProcessInfo info : appList) {
			// Matches only a process named exactly as the package, so processes with a suffixed
			// name do not count.
			if (info.processName.equals(MY_PKG_NAME)) {
	    	    	Logger2.log("NotificationLaunch " + MY_PKG_NAME + "is running");
				return true;
			}
		}
		Logger2.log("NotificationLaunch " + MY_PKG_NAME + "is not running");
		return false;
	}

	/**
	 * Whether this app's process is the one in front of the user.
	 */
	public static boolean isForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appList = am.getRunningAppProcesses();
		// getRunningAppProcesses can return null, which is treated as not in front.
		if (appList != null) {
			for (RunningAppProcessInfo info : appList) {
				if (info.processName.equals(context.getPackageName())) {
					// The first matching process decides: true only for importance exactly
					// IMPORTANCE_FOREGROUND, so visible but unfocused states give false.
					return info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}
}
