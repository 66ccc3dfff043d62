/*
 * Base activity that offers a share dialog and routes its callbacks to ShareLauncher.
 * showShareDialog stores shareContent and shareType, and later callbacks read and change these
 * fields. Direct share callbacks go through doShare. Snapshot callbacks start SnapshotActivity for
 * a result, and onActivityResult then shares the saved image. shareManager is created only in
 * initViews, so subclasses rely on that running before any share.
 */
package com.selsavex.zixun.ui.share.base;

import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.ShareCallback;
import com.selsavex.zixun.ShareData;
import com.selsavex.zixun.ShareDialog;
import com.selsavex.zixun.ShareLauncher;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.quavavo.meitu.R;

import java.io.File;

public abstract class BaseShareActivity<T extends BasePresenter> extends BaseActivity<T> implements ShareDialog.ShareDialogListener, ShareCallback {

    public ShareLauncher shareManager;
    public ShareData shareContent;
    /**
     * Passed unchanged to SnapshotActivity as its layout code, so snapshot sharing needs one of
     * the values that activity accepts, not the -1 set by the one-argument showShareDialog.
     */
    public int shareType;
    /**
     * Holds a file path cached by loadLogoPath and reused while the file still exists.
     */
    public String mCacheLogoPath;

    @Override public void initViews() {
        initShareManager();
    }

    /**
     * Both fields are assigned even when data is null, but the dialog is shown only for non-null
     * data. The dialog can be cancelled only when needShowSnapshot is true.
     */
    public void showShareDialog(ShareData data, int shareType, boolean needShowSnapshot) {
        this.shareContent = data;
        this.shareType = shareType;
        if (shareContent != null) {
            ShareDialog shareDialog = ShareDialog.create(this);
            shareDialog.setCancelable(needShowSnapshot);
            shareDialog.show(getSupportFragmentManager(), "share");
        }
    }

    public void showShareDialog(ShareData data) {
        showShareDialog(data, -1, true);
    }

    public final String loadLogoPath(int drawableRes) {
        // The logo is written again when no path is cached yet or the cached file has been
        // deleted.
        if (TextUtils.isEmpty(mCacheLogoPath) || !new File(mCacheLogoPath).exists()) {
            mCacheLogoPath = FileUtil.saveDrawableToFile(getContext(), drawableRes, 100);
        }
        return mCacheLogoPath;
    }

    public final void initShareManager() {
        shareManager = new ShareLauncher(getContext(), R.mipmap.ic_launcher);
    }

    // Maps the dialog's share type (1..5) to the launcher's platform index
    public void doShare(ShareData data, int type) {
        if (data != null) {
            switch (type) {
                case 1:
                    // Dialog type 4 (QQ) goes to launcher index 2, and type 3 (Qzone) goes to
                    // index 3.
                    shareManager.share(0, data, this);
                    break;
                case 2:
                    shareManager.share(1, data, this);
                    break;
                case 4:
                    shareManager.share(2, data, this);
                    break;
                case 3:
                    shareManager.share(3, data, this);
                    break;
                case 5:
                    shareManager.share(4, data, this);
                    break;
            }
        }
    }

    @Override public void shareToWeChat() {
        if (shareContent != null) {
            doShare(shareContent, 1);
        }
    }

    @Override public void onShareSuccess(JiaShareResponse response) {

    }

    @Override public void onShareFailure(JiaShareResponse response) {

    }

    @Override public void onShareCancel(JiaShareResponse response) {

    }

    @Override public void copyShareText() {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(CLIPBOARD_SERVICE);
        // The share code is copied to the clipboard, not the title or the URL.
        cm.setText(shareContent.code);
        Toast.makeText(getContext(), "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }

    @Override public void shareToWeChatMoments() {
        if (shareContent != null) {
            doShare(shareContent, 2);
        }
    }

    @Override public void openSnapshotEditor() {
        if (shareContent != null) {
            SnapshotEntity entity = new SnapshotEntity();
            entity.setCode(shareContent.code);
            entity.setTitle(shareContent.title);
            entity.setDescription(shareContent.description);
            entity.setImgUrl(shareContent.imgUrl);
            entity.setPortraitUrl(shareContent.portraitUrl);
            // Both snapshot callbacks build the same entity. Only the request code differs, and it
            // decides the share target in onActivityResult.
            final Intent intent = SnapshotActivity.createIntent(getContext(), entity, shareType);
            startActivityForResult(intent, 2000);
        }
    }

    @Override public void openSnapshotPreview() {
        if (shareContent != null) {
            SnapshotEntity entity = new SnapshotEntity();
            entity.setCode(shareContent.code);
            entity.setTitle(shareContent.title);
            entity.setDescription(shareContent.description);
            entity.setImgUrl(shareContent.imgUrl);
            entity.setPortraitUrl(shareContent.portraitUrl);
            final Intent intent = SnapshotActivity.createIntent(getContext(), entity, shareType);
            startActivityForResult(intent, 2001);
        }
    }

    @Override public void shareToQq() {
        if (shareContent != null) {
            doShare(shareContent, 4);
        }
    }

    @Override public void shareToQzone() {
        if (shareContent != null) {
            if (TextUtils.isEmpty(shareContent.imgUrl)) {
                // A missing image is replaced with a local logo file path. This changes
                // shareContent, so later shares from the same dialog also use the logo.
                shareContent.imgUrl = loadLogoPath(R.mipmap.ic_jia);
            }
            doShare(shareContent, 3);
        }
    }

    @Override public void shareToWeibo() {
        if (shareContent != null) {
            if (TextUtils.isEmpty(shareContent.imgUrl)) {
                shareContent.imgUrl = loadLogoPath(R.mipmap.ic_jia);
            }
            doShare(shareContent, 5);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 2000
                || requestCode == 2001)) {
            // Only a RESULT_OK reply from SnapshotActivity reaches this point, so the "path" extra
            // holds the saved snapshot file.
            String imagePath = data.getStringExtra("path");
            if (shareContent != null) {
                // The remote image, code and web URL are cleared so the launcher shares the local
                // snapshot. Request 2000 then goes to type 1 (index 0) and 2001 to type 4 (index
                // 2).
                shareContent.imgUrl = null;
                shareContent.code = null;
                shareContent.webUrl = null;
                shareContent.localImagePath = imagePath;
                doShare(shareContent, requestCode == 2000 ? 1 : 4);
            }
        }
    }
}
