/*
 * Starts a share of one ShareData by type. Types 0 and 1 fill a WeChatShareRequest, types 2 and 3
 * open ShareActivity with the QQ action, type 4 opens it with WEI_BO, and any other type only
 * shows a toast. When a callback is given, a one-shot receiver turns the action.jia.share result
 * into the matching success, failure or cancel call and then unregisters itself.
 */
package com.selsavex.zixun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.selsavex.share.ShareActivity;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.share.core.JiaWXEntryActivity;

import java.io.File;

/**
 * 启动分享
 *
 */
public class ShareLauncher {
    /**
     * Passed to every WeChatShareRequest, and sent to ShareActivity as the resId extra for type 4
     * only.
     */
    public int resId;
    public Context context;

    public ShareLauncher(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /**
     * @param shareType 分享类型
     * target 会追加 from=AppShare 参数
     * @return 始终返回true
     */
    public boolean share(int shareType, final ShareData data, ShareCallback shareCallback) {
        // A null data or an empty target skips this step, leaving the target unchanged.
        if (data != null && !TextUtils.isEmpty(data.target)) {
            String query = Uri.parse(data.target).getQuery();
            // The separator depends on whether a query already exists: /news/1 becomes
            // /news/1?from=AppShare, while /news/1?id=5 becomes /news/1?id=5&from=AppShare. The
            // ShareData itself is changed, so sharing the same object twice appends the parameter
            // twice.
            data.target = data.target + String.format("%1$sfrom=AppShare", TextUtils.isEmpty(query) ? "?" : "&");
        }

        switch (shareType) {
            case 0:
            case 1: {
                // Both are static calls on JiaWXEntryActivity, so the channel and type are set on
                // that class, not on this launcher.
                JiaWXEntryActivity.setSourceChannel(data.sourceChannel);
                JiaWXEntryActivity.setShareType(shareType);

                registerShareReceiver(shareCallback);
                WeChatShareRequest weChatShareRequest = new WeChatShareRequest(context, resId);
                weChatShareRequest.shareFlag = data.shareFlag; //分享起源
                weChatShareRequest.title = data.title != null ? data.title : "";//分享标题
                weChatShareRequest.target = data.target;//分享内容指向网页
                // Only type 0 can become a mini program share, and only with a non-empty path;
                // type 1 never sets the mini program flag.
                if (shareType == 0 && !TextUtils.isEmpty(data.miniProgramPath)) { //分享微信小程序
                    weChatShareRequest.miniProgramPath = data.miniProgramPath;
                    weChatShareRequest.setMiniProgram(true);
                }
                // The thumb is copied only when it reports a positive width; otherwise the
                // request's thumb is left untouched.
                if (data.thumb != null && data.thumb.getWidth() > 0)
                    weChatShareRequest.thumb = data.thumb;
                // A local image path is kept only if the file exists when share is called; a
                // missing file is dropped silently.
                if (!TextUtils.isEmpty(data.localImagePath) && new File(data.localImagePath).exists())
                    weChatShareRequest.localImagePath = data.localImagePath;
                if (!TextUtils.isEmpty(data.imageUrl))
                    weChatShareRequest.imageUrl = data.imageUrl;
                weChatShareRequest.description = data.description == null ? "" : data.description;
                // Type 1 sets the timeline flag and type 0 clears it.
                weChatShareRequest.setTimeline(shareType != 0);
                break;
            }
            case 4: {
                registerShareReceiver(shareCallback);
                Intent intent = new Intent(context, ShareActivity.class);
                intent.setAction("WEI_BO");
                intent.putExtra("resId", resId);
                intent.putExtra("title", data.title);
                intent.putExtra("description", data.description);
                intent.putExtra("target", data.target);
                intent.putExtra("imageUrl", data.imageUrl);
                intent.putExtra("shareTo", shareType != 2);
                intent.putExtra("source_channel", data.sourceChannel);
                intent.putExtra("share_type", shareType);
                context.startActivity(intent);
                break;
            }
            case 2:
            case 3: {
                registerShareReceiver(shareCallback);
                Intent intent = new Intent(context, ShareActivity.class);
                intent.setAction("QQ");
                intent.putExtra("title", data.title);
                intent.putExtra("description", data.description);
                intent.putExtra("target", data.target);
                intent.putExtra("imageUrl", data.imageUrl);
                intent.putExtra("shareTo", shareType != 2); //QQ分享时，isWithPicture=false则不需要图片
                intent.putExtra("source_channel", data.sourceChannel);
                // share_type carries the raw type, so ShareActivity can tell 2 from 3 even though
                // both use the QQ action.
                intent.putExtra("share_type", shareType);
                context.startActivity(intent);
                break;
            }
            // Unknown types register no receiver, so a passed callback is never called.
            default:
                Toast.makeText(context, "unsupported type: " + shareType, Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    public final void registerShareReceiver(final ShareCallback shareCallback) {
        // Without a callback nothing is registered and the share result is not reported.
        if (shareCallback == null)
            return;
        BroadcastRegistry.get(this.context)
                .register(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Broadcasts with another action return early and leave the receiver
                        // registered.
                        if (intent.getAction() == null || !intent.getAction().equals("action.jia.share"))
                            return;
                        try {
                            JiaShareResponse jiaShareResponse = (JiaShareResponse) intent.getSerializableExtra("share_result_extra");
                            // The status is one of JiaShareResponse's: success, failure or cancel. Any
                            // other status is ignored, but the receiver still unregisters.
                            switch (jiaShareResponse.getStatus()) {
                                case JiaShareResponse.STATUS_SUCCESS:
                                    shareCallback.onShareSuccess(jiaShareResponse);
                                    break;
                                case JiaShareResponse.STATUS_FAILE:
                                    shareCallback.onShareFailure(jiaShareResponse);
                                    break;
                                case JiaShareResponse.STATUS_CANCEL:
                                    shareCallback.onShareCancel(jiaShareResponse);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Unregistering after every matching broadcast, handled or not, makes each
                        // receiver one-shot. Each share call registers its own receiver, so two
                        // pending shares both react to the next result.
                        BroadcastRegistry.get(ShareLauncher.this.context)
                                .unregister(this);
                    }
                }, new IntentFilter("action.jia.share"));
    }
}
