/*
 * Holds share content in public fields and sends it to WeChat when setTimeline is called, making a
 * new API handle on each call; title, description, target, thumb and miniProgramPath go into the
 * message, sent as either a mini program or a web page.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：填好内容后 setTimeline 选择朋友圈或会话并发给微信；没有安装微信时提示
 */
public class WeChatShareRequest {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public String shareFlag;
    public String title;
    public String target;
    public String miniProgramPath;
    public Bitmap thumb;
    public String localImagePath;
    public String imageUrl;
    public String description;

    private final Context context;
    private final int iconResId;
    private boolean miniProgram;

    public WeChatShareRequest(Context context, int iconResId) {
        this.context = context;
        this.iconResId = iconResId;
    }

    /**
     * This takes effect only for shares to a chat.
     */
    public void setMiniProgram(boolean miniProgram) {
        this.miniProgram = miniProgram;
    }

    /**
     * Returns false without sending when WeChat is not installed; otherwise returns what sendReq
     * reports.
     */
    public boolean setTimeline(boolean timeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("未安装微信");
            return false;
        }
        WXMediaMessage message;
        // Mini programs go only to a chat; the timeline always gets a web page pointing at target.
        if (miniProgram && !timeline) {
            WXMiniProgramObject mini = new WXMiniProgramObject();
            mini.webpageUrl = target;
            mini.path = miniProgramPath;
            message = new WXMediaMessage(mini);
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = target;
            message = new WXMediaMessage(page);
        }
        message.title = title;
        message.description = description;
        // A null thumb sends no thumbnail; otherwise it is encoded as JPEG at quality 80.
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WXEntryActivity answers shares by this transaction
        req.transaction = "com.selsavex.share";
        req.message = message;
        // true picks the timeline, and false picks a single chat.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
