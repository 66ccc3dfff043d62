/*
 * Every authorize call is answered at once with error code 2 when the activity implements
 * IWeiboHandler.Response; any other activity gets nothing.
 */
package com.selsavex.zixun;

import android.app.Activity;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * 微博授权：微博 SDK 不可用时回报错误码 2
 */
public class WeiboAuthHelper {

    private final Activity activity;

    public WeiboAuthHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Empty: no result is waited for.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void authorize() {
        if (activity instanceof IWeiboHandler.Response) {
            ((IWeiboHandler.Response) activity).onResponse(new BaseResponse(2, "微博不可用"));
        }
    }
}
