/*
 * Holds share fields, but share reports error code 2 to an activity that implements
 * IWeiboHandler.Response and ignores both type and the fields.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * 微博分享：宿主页面实现 IWeiboHandler.Response 接收结果。微博 SDK 不可用时回报错误码 2。
 */
public class WeiboShareHelper {

    public int resId;
    public String title;
    public String target;
    public String description;
    public String imageUrl;

    private final Activity activity;

    public WeiboShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing, and neither does onActivityResult.
     */
    public void handleIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void share(int type) {
        // Any other activity gets no answer at all.
        if (activity instanceof IWeiboHandler.Response) {
            ((IWeiboHandler.Response) activity).onResponse(new BaseResponse(2, "微博不可用"));
        }
    }
}
