/*
 * Reads channel and metadata values from the installed APK file: each lookup gets the APK path
 * from the application info, then hands that File to ApkFileReader. A missing or empty path gives
 * null, or the caller's default in getChannel, so callers must handle null. This class caches
 * nothing, so each call reads again.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

public final class ApkChannelUtils {

	public static ValueWrapper getApkChannelInfo(Context context) {
		String apkPath = getApkPath(context);
		if (TextUtils.isEmpty(apkPath)) {
			return null;
		}
		File apkFile = new File(apkPath);
		return ApkFileReader.readValue(apkFile);
	}

	public static String getApkPath(Context context) {
		// Any Throwable while reading application info is swallowed and yields null.
		try {
			ApplicationInfo mAppInfo = context.getApplicationInfo();
			if (mAppInfo == null) {
				return null;
			}
			// sourceDir is the path of the installed base APK.
			return mAppInfo.sourceDir;
		} catch (Throwable e) {

		}
		return null;
	}

	public static Map<String, String> getApkMetaMap(Context context) {
		String apkPath = getApkPath(context);
		if (TextUtils.isEmpty(apkPath)) {
			return null;
		}
		File apkFile = new File(apkPath);
		return ApkFileReader.readMetaMap(apkFile);
	}

	public static String getChannel(Context context, String defValue) {
		ValueWrapper info = getApkChannelInfo(context);
		if (info == null) {
			return defValue;
		}
		// When a wrapper exists its value is returned even if null; defValue only covers a missing
		// wrapper.
		return info.getValue();
	}

	public static String getMetaData(Context context, String key) {
		Map<String, String> metaMap = getApkMetaMap(context);
		if (metaMap == null) {
			return null;
		}
		// Null both for an absent key and for metadata that could not be read.
		return metaMap.get(key);
	}
}
