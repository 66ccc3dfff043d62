/*
 * Transparent activity that runs one share or auth flow, chosen by the launching intent's action:
 * Weibo auth, Weibo share or QQ share. onCreate records the flow in shareAction. That value then
 * routes onActivityResult and onNewIntent to the matching helper. Outcomes are turned into a
 * JiaShareResponse that is broadcast with action "action.jia.share" under the extra
 * "share_result_extra", and each flow ends by finishing the activity. Each lifecycle override is
 * bracketed by ActivityInfo trace calls.
 */
package com.selsavex.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.BroadcastRegistry;
import com.selsavex.zixun.QqShareHelper;
import com.selsavex.zixun.WeiboAuthHelper;
import com.selsavex.zixun.WeiboShareHelper;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

@Instrumented
public class ShareActivity extends Activity implements IWeiboHandler.Response {

    public WeiboShareHelper weiboShare;
    public String shareAction;
    public WeiboAuthHelper weiboAuth;
    public int resId;
    public String title;
    public String description, target, imageUrl;
    public String shareSource;
    public int shareType;
    public static final String tag = ShareActivity.class.getSimpleName();
    public QqShareListener qqListener;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (configuration.fontScale != 1) {
                configuration.fontScale = 1;//设置默认字体大小为1.0f
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    resources = createConfigurationContext(configuration).getResources();
                    displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
                } else {
                    resources.updateConfiguration(configuration, displayMetrics);
                }
            }
        }

        return resources;
    }

    public static String getTag() {
        return tag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = "requestCode: " + requestCode + ",resultCode: " + resultCode;
        if ("action.auth.wei.bo".equals(shareAction)) {
            if (weiboAuth != null) {
                weiboAuth.onActivityResult(requestCode, resultCode, data);
            }
            // finish is posted to the main looper 100 ms later rather than called directly.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 100);
        }
        if ("WEI_BO".equals(shareAction)) {
            if (weiboShare != null) {
                weiboShare.onActivityResult(requestCode, resultCode, data);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 100);
        }
        if ("QQ".equals(shareAction)) {
            // QQ / QZone / legacy share request codes
            if (requestCode == 10103 || requestCode == 10104 || requestCode == 11103) {
                // The QQ SDK hands the result to the listener, which records it as the status sent.
                Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
                // Runs after the QQ SDK call above. Calling finish inside a listener callback only
                // schedules teardown, so the broadcast is still sent. If no callback has set the
                // status, it stays STATUS_UNKNOW (0).
                JiaShareResponse shareResponse = new JiaShareResponse();
                shareResponse.setShareType(shareType);
                shareResponse.setShareSource(shareSource);
                shareResponse.setStatus(qqListener.status);
                Intent intent1 = new Intent();
                intent1.setAction("action.jia.share");
                intent1.putExtra("share_result_extra", shareResponse);
                // Receivers get the JiaShareResponse from the "share_result_extra" extra.
                BroadcastRegistry.getInstance(this).sendBroadcast(intent1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout is found by name at runtime; getIdentifier returns 0 when no such resource
        // exists.
        int layout = getResources().getIdentifier("activity_jia_share", "layout",
          getPackageName());
        setContentView(layout);
        // Transparent decor so the calling screen stays visible behind this activity.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        final Intent intent = getIntent();
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("description");
        target = intent.getStringExtra("target");
        imageUrl = intent.getStringExtra("imageUrl");
        // If the extras are absent, resId defaults to 0 and shareType to -1; both are copied into
        // any result broadcast.
        resId = intent.getIntExtra("resId", 0);
        shareSource = intent.getStringExtra("source_channel");
        shareType = intent.getIntExtra("share_type", -1);
        String action = intent.getAction();
        // The action picks the flow and is stored in shareAction for later callbacks; any other
        // action finishes at once.
        switch (action) {
            case "action.auth.wei.bo":
                shareAction = "action.auth.wei.bo";
                weiboAuth = new WeiboAuthHelper(this);
                weiboAuth.authorize();
                break;
            case "WEI_BO":
                shareAction = "WEI_BO";
                weiboShare = new WeiboShareHelper(this);
                if (weiboShare != null) {
                    // The launching intent reaches the helper before its fields are filled and
                    // share(1) is called.
                    weiboShare.handleIntent(intent);
                }
                weiboShare.resId = resId;
                weiboShare.title = title;
                weiboShare.target = target;
                weiboShare.description = description;
                weiboShare.imageUrl = imageUrl;
                weiboShare.share(1);
                break;
            case "QQ":
                shareAction = "QQ";
                // This single listener instance is shared by QqShareHelper and onActivityResult,
                // which later reads its status.
                qqListener = new QqShareListener();
                QqShareHelper qqShare = new QqShareHelper(this, qqListener);
                // Defaults to false when the extra is missing.
                final boolean shareTo = intent.getBooleanExtra("shareTo", false);
                qqShare.share(shareTo, title, target, description, imageUrl);
                break;
            default:
                finish();
                break;
        }
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("WEI_BO".equals(shareAction)) {
            if (weiboShare != null) {
                weiboShare.handleIntent(intent);
            }
        }


    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        String info = "error code: " + baseResponse.errCode;
        int status = 0;
        if (baseResponse != null) {
            switch (baseResponse.errCode) {
                case 0:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    status = JiaShareResponse.STATUS_SUCCESS;
                    break;
                case 1:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    status = JiaShareResponse.STATUS_CANCEL;
                    break;
                case 2:
                    Toast.makeText(this, "分享错误" + baseResponse.errMsg, Toast.LENGTH_LONG).show();
                    status = JiaShareResponse.STATUS_FAILE;
                    break;
            }
            // Any other errCode leaves status at 0, which equals STATUS_UNKNOW, so nothing is
            // broadcast.
            if (status != 0) {
                JiaShareResponse shareResponse = new JiaShareResponse();
                shareResponse.setShareType(shareType);
                shareResponse.setShareSource(shareSource);
                shareResponse.setStatus(status);
                Intent intent = new Intent();
                intent.setAction("action.jia.share");
                intent.putExtra("share_result_extra", shareResponse);
                BroadcastRegistry.getInstance(this).sendBroadcast(intent);
            }
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(this.getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    /**
     * QQ分享
     */
    public class QqShareListener implements IUiListener {

        /**
         * Starts as STATUS_UNKNOW and is overwritten by whichever callback fires. Being an inner
         * class lets the callbacks toast and finish on the enclosing activity.
         */
        public int status = JiaShareResponse.STATUS_UNKNOW;

        /**
         * Cancel sets the status without a toast.
         */
        @Override
        public void onCancel() {
            status = JiaShareResponse.STATUS_CANCEL;
            finish();
        }

        @Override
        public void onComplete(Object o) {
            status = JiaShareResponse.STATUS_SUCCESS;
            getTag();
            o.toString();
            Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            status = JiaShareResponse.STATUS_FAILE;
            getTag();
            String error = "errorMessage: " + uiError.errorMessage + ",errorDetail: " +
              uiError.errorDetail + ",errorCode: " + uiError.errorCode;
            Toast.makeText(ShareActivity.this, "分享错误", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


}
