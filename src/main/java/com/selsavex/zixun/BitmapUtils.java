/*
 * Groups static helpers for images, text spans, phone dialing and validation, app signature and
 * version lookup, local IP discovery and JSON conversion through GsonHelper. The helpers share no
 * state apart from the compiled IPv4 pattern, which isIpAddress uses and getLocalIpAddress relies
 * on to pick an address.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Base64;

import androidx.core.graphics.drawable.DrawableCompat;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Instrumented
public class BitmapUtils {

    public static final Pattern IP_PATTERN;

    static {
        Pattern.compile("<[^>]+>");
        IP_PATTERN =
                Pattern.compile("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$");
    }

    public static Bitmap decodeBase64Image(String base64Data) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException before any image
        // decoding is tried.
        byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
    }

    public static String removeNewlines(String original) {
        // Null and empty strings are returned as given; only \n characters are stripped, so \r
        // remains.
        return !TextUtils.isEmpty(original) ? original.replaceAll("\n", "") : original;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Mutating first gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        drawable.mutate();
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    public static void dialPhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(tel);
    }

    public static String getAppSignature() {
        try {
            String sign;
            // API 28 and later read signers from signingInfo, older releases from the signatures
            // array; either way only the first signer's bytes are digested, and an unknown package
            // gives an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sign = DigestUtil.digest(MyApp.getAppContext().getPackageManager().getPackageInfo(MyApp.getAppContext().getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners()[0].toByteArray());
            } else {
                sign = DigestUtil.digest(MyApp.getAppContext().getPackageManager().getPackageInfo(MyApp.getAppContext().getPackageName(),
                        PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
            }
            return sign;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static SpannableStringBuilder highlightText(Context context, String text, String highlight, int color) {
        // Only the first occurrence of highlight is colored, and highlight must occur in text for
        // the span range to be valid.
        int start = text.indexOf(highlight);
        int end = start + highlight.length();
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, color)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static String getLocalIpAddress() {
        String hostIp = "";
        try {
            Enumeration netInterfaces;
            InetAddress ip;
            netInterfaces = NetworkInterface.getNetworkInterfaces();
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) netInterfaces.nextElement();
                Enumeration<InetAddress> nii = ni.getInetAddresses();
                while (nii.hasMoreElements()) {
                    ip = nii.nextElement();
                    // Returns the first non-loopback address whose text matches the IPv4 pattern,
                    // so IPv6 addresses are passed over; with no match or on any exception the
                    // result is an empty string.
                    if ((!ip.isLoopbackAddress()) && isIpAddress(ip.getHostAddress())) {
                        if (ip.getHostAddress() == null) return hostIp;
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return hostIp;
    }

    public static SpannableStringBuilder applyTextAppearance(Context context, CharSequence text,
                                                             int textAppearance) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, textAppearance);
        ssb.setSpan(textAppearanceSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.2.7";
    }

    public static String toJson(Object object) {
        return new GsonHelper().toJson(object);
    }

    public static boolean isIpAddress(String text) {
        Matcher matcher = IP_PATTERN.matcher(text);
        return matcher.matches();
    }

    public static boolean isPhoneNumber(CharSequence phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() == 0) {
            return false;
        }
        // Accepts exactly 11 digits: a prefix of 13, 15, 17 or 18 with any third digit, except
        // that 15 cannot be followed by 4, then eight more digits.
        return phoneNumber.toString().matches("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            // Any parsing failure is printed and turned into a null result.
            return new GsonHelper().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
