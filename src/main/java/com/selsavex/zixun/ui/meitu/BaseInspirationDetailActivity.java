/*
 * An abstract detail screen for an inspiration picture that turns the picture and meitu beans
 * supplied by a subclass into share data and passes it to a ShareLauncher. Tapping the share icon
 * logs a tracking event and shows a ShareDialog. The dialog's callbacks land in the shareTo
 * methods. Each rebuilds the share data and sends it through shareWithChannel, which maps a
 * channel number to a launcher platform number. The snapshot actions start SnapshotActivity for a
 * result and record in shareToMoments which channel to use when an image path comes back.
 * createShareManager, called from initViews, must run before any share call reaches
 * shareWithChannel.
 */
package com.selsavex.zixun.ui.meitu;

import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.InspirationPresenter;
import com.selsavex.zixun.ShareCallback;
import com.selsavex.zixun.ShareData;
import com.selsavex.zixun.ShareDialog;
import com.selsavex.zixun.ShareLauncher;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.quavavo.meitu.R;
import com.segment.analytics.ObjectInfo;

import java.io.File;

public abstract class BaseInspirationDetailActivity extends BaseActivity<InspirationPresenter>
        implements ShareDialog.ShareDialogListener, ShareCallback {

    /**
     * Request code that onActivityResult checks to tell the snapshot result apart from results it
     * passes on to super.
     */
    private static final int SNAPSHOT_REQUEST_CODE = 1001;

    /**
     * Holds the most recent share data built by buildShareContent and is replaced on every call,
     * so the share methods clone it before changing fields.
     */
    public ShareData shareContent;

    public ShareLauncher shareManager;

    public ShareDialog shareHelper;

    /**
     * Path of the drawable written to a file by getCachedImagePath, reused only while that file
     * still exists.
     */
    public String cachedImagePath;

    /**
     * Set to false by openSnapshotPreview and to true by openSnapshotEditor before the snapshot
     * screen opens; onActivityResult reads it to choose channel 1 (true) or channel 4 (false).
     */
    public boolean shareToMoments;

    /**
     * When this returns null, buildShareContent returns a ShareData with none of its fields set
     * here.
     */
    public abstract InspirationPictureBean getPictureBean();

    public abstract MeituListEntity.MeituBean getMeituBean();

    @Override
    public void initViews() {
        createShareManager();
    }

    @OnClick(R.id.img_shape)
    public void OnClickView(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_shape) {
            // The tracking event is sent on every tap, before the dialog is shown.
            tracker.track("share_lingganji", getPageName(), new ObjectInfo().putObjectId(getObjectId()));
            showShareDialog();
        }
    }

    public void showShareDialog() {
        // buildShareContent always returns a new object, so the dialog is created on the first tap
        // and reused afterwards; the call also refreshes shareContent as a side effect.
        if (null == shareHelper && null != buildShareContent()) {
            shareHelper = ShareDialog.newInstance(this);
        }
        shareHelper.show(getDialogFragmentManager(), "share");
    }

    // Reuses the saved image file while it still exists, otherwise saves the resource again
    public final String getCachedImagePath(final int iconRes) {
        if (!TextUtils.isEmpty(cachedImagePath) && new File(cachedImagePath).exists()) {
            return cachedImagePath;
        }
        cachedImagePath = FileUtil.saveDrawableToFile(getContext(), iconRes, 100);
        return cachedImagePath;
    }

    public ShareData buildShareContent() {
        // A fresh object is made on each call, so values from an earlier build never carry over.
        shareContent = new ShareData();
        if (getPictureBean() != null) {
            InspirationPictureBean pictureBean = getPictureBean();
            shareContent.title = pictureBean.getTitle();
            if (!TextUtils.isEmpty(pictureBean.getDescription())) {
                // Uses the description when present and falls back to the title, so the description is
                // never left empty while a title exists.
                shareContent.description = pictureBean.getDescription();
            } else {
                shareContent.description = pictureBean.getTitle();
            }
            // A missing page URL becomes an empty string rather than null.
            if (!TextUtils.isEmpty(pictureBean.getPageUrl())) {
                shareContent.target = pictureBean.getPageUrl();
            } else {
                shareContent.target = "";
            }
            // The image URL is the meitu bean's thumbnail and is set only when both beans are
            // present.
            MeituListEntity.MeituBean meituBean = getMeituBean();
            if (meituBean != null) {
                shareContent.imageUrl = meituBean.getThumb();
            }
        }
        return shareContent;
    }

    public final void createShareManager() {
        shareManager = new ShareLauncher(this, R.mipmap.ic_launcher);
    }

    @Override
    public void shareToWeChat() {
        // Channel 1 becomes launcher platform 0 in shareWithChannel.
        shareWithChannel(buildShareContent(), 1);
    }

    @Override
    public void shareToWeChatMoments() {
        try {
            // The clone is needed because imageUrl may be filled with a local file path here, and
            // shareContent must not change. With no thumbnail, the saved launcher-style icon file
            // is used instead. Channel 3 becomes platform 2.
            ShareData delegateShareData = buildShareContent().clone();
            if (TextUtils.isEmpty(delegateShareData.imageUrl)) {
                delegateShareData.imageUrl = getCachedImagePath(R.mipmap.ic_jia);
            }
            shareWithChannel(delegateShareData, 3);
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the stack trace is printed and nothing is shared.
            e.printStackTrace();
        }
    }

    @Override
    public void shareToWeibo() {
        try {
            // Same clone-and-fallback steps as the moments share; channel 5 becomes platform 3.
            ShareData delegateShareData = buildShareContent().clone();
            if (TextUtils.isEmpty(delegateShareData.imageUrl)) {
                delegateShareData.imageUrl = getCachedImagePath(R.mipmap.ic_jia);
            }
            shareWithChannel(delegateShareData, 5);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareToQq() {
        // Channel 4 becomes launcher platform 1.
        shareWithChannel(buildShareContent(), 4);
    }

    @Override
    public void shareToQzone() {
        // Channel 2 becomes launcher platform 4.
        shareWithChannel(buildShareContent(), 2);
    }

    @Override
    public void copyShareText() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the meitu bean's page URL, not the target built into the share data.
        cmb.setText(getMeituBean().getPageUrl());
        Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }

    @Override
    public void openSnapshotPreview() {
        shareToMoments = false;
        launchSnapshotActivity();
    }

    @Override
    public void openSnapshotEditor() {
        shareToMoments = true;
        launchSnapshotActivity();
    }

    public final void launchSnapshotActivity() {
        final MeituListEntity.MeituBean meituEntity = getMeituBean();
        String coverUrl = meituEntity.getThumb();
        // The title is a fixed prefix followed by the picture bean's user name. The description is
        // taken as is, without the title fallback used in buildShareContent.
        String title = "和你分享灵感集 by " + getPictureBean().getUserName();
        String description = getPictureBean().getDescription();
        String path = meituEntity.getPageUrl();
        SnapshotEntity snapshotEntity = new SnapshotEntity();
        // The snapshot's code field carries the meitu bean's page URL.
        snapshotEntity.setCode(path);
        snapshotEntity.setTitle(title);
        snapshotEntity.setDescription(description);
        snapshotEntity.setImgUrl(coverUrl);
        Intent intent = SnapshotActivity.createIntent(this, snapshotEntity, 1000);
        startActivityForResult(intent, SNAPSHOT_REQUEST_CODE);
        // The same animation resource is passed as both the enter and the exit transition.
        overridePendingTransition(R.anim.shape_alpha_action_in, R.anim.shape_alpha_action_in);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the snapshot request is handled here; a cancelled snapshot, like
        // any other result, goes to super.
        if (resultCode == RESULT_OK && requestCode == SNAPSHOT_REQUEST_CODE) {
            if (data != null) {
                String path = data.getStringExtra("path");
                try {
                    ShareData delegateData = buildShareContent().clone();
                    if (delegateData != null) {
                        // The first character of the returned path is dropped; for example
                        // "/a/b.png" becomes "a/b.png".
                        delegateData.localImagePath = path.substring(1);
                        // Target, thumb and imageUrl are cleared so the share carries only the
                        // local snapshot image.
                        delegateData.target = null;
                        delegateData.thumb = null;
                        delegateData.imageUrl = null;

                        // True sends channel 1 (platform 0, as in shareToWeChat); false sends
                        // channel 4 (platform 1, as in shareToQq).
                        if (shareToMoments) {
                            shareWithChannel(delegateData, 1);
                        } else {
                            shareWithChannel(delegateData, 4);
                        }
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Maps a channel number to the platform number expected by the share launcher
    public void shareWithChannel(ShareData shareData, int channel) {
        // Null share data returns without sharing.
        if (shareData == null) {
            return;
        }
        // Mapping from channel to platform: 1→0, 2→4, 3→2, 4→1, 5→3. Any other channel is ignored.
        switch (channel) {
            case 1:
                shareManager.share(0, shareData, this);
                break;
            case 2:
                shareManager.share(4, shareData, this);
                break;
            case 3:
                shareManager.share(2, shareData, this);
                break;
            case 4:
                shareManager.share(1, shareData, this);
                break;
            case 5:
                shareManager.share(3, shareData, this);
                break;
            default:
                break;
        }
    }

    /**
     * Share outcomes are accepted but not acted on; success, failure and cancel all leave the
     * screen unchanged.
     */
    @Override
    public void onShareSuccess(JiaShareResponse response) {

    }

    @Override
    public void onShareFailure(JiaShareResponse response) {

    }

    @Override
    public void onShareCancel(JiaShareResponse response) {

    }

}
