/*
 * Turns a URL into navigation. route tries telephone links first, then opens http and https pages
 * inside the app, then handles the app's zxtt open links, and last sends an ACTION_VIEW intent.
 * open, openUrl and openLink all call route and drop its result. Starts from a non-Activity
 * context add FLAG_ACTIVITY_NEW_TASK, which Android requires outside an Activity.
 */
package com.selsavex.zixun;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * 链接路由：电话链接拨号，网页在应用内打开，其他链接按地址交给对应的页面
 */
public class LinkRouter {

    public static final String ACTION_LOGIN = "com.quavavo.meitu.LOGIN";

    /**
     * 由调用方自己打开网页地址
     */
    public interface ActionCallback {
        void openUrl(Context context, String url, int requestCode, Fragment fragment);
    }

    /**
     * 接收路由回传的地址
     */
    public interface ResultReceiver {
        default void onResult(Uri uri) {
        }
    }

    public static void open(Context context, String url) {
        route(context, url);
    }

    public static void openUrl(Context context, String url) {
        route(context, url);
    }

    public static void openLink(Context context, String url) {
        route(context, url);
    }

    /**
     * @return false when the url is empty or nothing can open it
     */
    public static boolean route(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Telephone links are checked first, so they never reach the parsing below.
        if (UrlHandler.handleTelLink(context, url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        // 网页在应用内的网页页面打开
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            new UrlOpenCommand(context, null, uri, 0, null).execute();
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // zxtt://open/<page>?params=<json>: the web page opens the json's url; other pages get the
        // json under open_params_key
        if ("zxtt".equals(uri.getScheme()) && "open".equals(uri.getHost())) {
            String params = uri.getQueryParameter("params");
            // For the webview page, params must be JSON with a url field. That url goes through
            // route again, so a web address opens inside the app and another zxtt link is routed
            // in turn. Params that fail to parse are logged, and the call returns false.
            if ("/webview".equals(uri.getPath())) {
                com.alibaba.fastjson.JSONObject json = null;
                try {
                    json = com.alibaba.fastjson.JSON.parseObject(params);
                } catch (RuntimeException e) {
                    Logger.e("LinkRouter", "bad params for " + url);
                }
                return json != null && route(context, json.getString("url"));
            }
            // The params text is passed without parsing and is null when the link has no params
            // query.
            intent.putExtra("open_params_key", params);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // 没有页面认领的链接交给当前页面（实现了 ResultReceiver 时）
            if (context instanceof ResultReceiver) {
                // The task gets the unclaimed URI and the current page, and true is returned as
                // soon as the task is started.
                new UriFragmentTask(uri, null, context, 0, null).execute();
                return true;
            }
            Logger.e("LinkRouter", "no page for " + url);
            return false;
        }
    }

    /**
     * 办完一件事后回到首页，首页之上的页面都关掉
     */
    public static void route(Context context) {
        // CLEAR_TOP with SINGLE_TOP reuses a running home page and finishes the pages above it,
        // instead of stacking a new home page on top.
        Intent intent = HomeIntentFactory.createIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 登录页（声明了 ACTION_LOGIN 的页面）
     */
    public static void openLogin(Context context) {
        if (context == null) {
            return;
        }
        // Limiting the action to this app's package keeps it from resolving to another app's page;
        // when nothing matches, the miss is only logged.
        Intent intent = new Intent(ACTION_LOGIN).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("LinkRouter", "no login page");
        }
    }

    /** 绑定手机号页 */
    public static void openBindPage(Context context) {
        // Names the page class directly instead of resolving an action.
        Intent intent = new Intent(context, com.selsavex.zixun.ui.user.MobileBindingActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
