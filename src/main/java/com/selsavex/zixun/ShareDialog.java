/*
 * Bottom-anchored share dialog whose seven buttons all go to one click handler. The handler maps
 * the clicked view id to a listener method and then dismisses the dialog, whether or not a
 * listener is present. The listener is set only through create or newInstance and lives in a plain
 * field, not in the arguments bundle, so a dialog re-created by the framework from saved state has
 * a null listener and its buttons only dismiss.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quavavo.meitu.R;

/**
 * 底部分享面板：每个渠道一个按钮，点击后交给宿主并关闭
 */
public class ShareDialog extends DialogFragment implements View.OnClickListener {

    public interface ShareDialogListener {
        void shareToWeChat();

        void shareToWeChatMoments();

        void shareToWeibo();

        void shareToQq();

        void shareToQzone();

        void copyShareText();

        /** 长图：图片页自己生成长图，编辑后发到微信 */
        default void openSnapshotEditor() {
            // Both default snapshot actions do something only when the listener is also a
            // MeituDetailView; any other listener ignores them unless it overrides these methods.
            if (this instanceof MeituDetailView) {
                ((MeituDetailView) this).onInspirationEdit();
            }
        }

        /** 长图预览：图片页的长图，之后发到 QQ */
        default void openSnapshotPreview() {
            if (this instanceof MeituDetailView) {
                ((MeituDetailView) this).onLoadFinished();
            }
        }
    }

    private ShareDialogListener listener;

    public static ShareDialog create(ShareDialogListener listener) {
        ShareDialog dialog = new ShareDialog();
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Same as create under another name.
     */
    public static ShareDialog newInstance(ShareDialogListener listener) {
        return create(listener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        // The title feature is requested before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent because the dialog's window provides the container.
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        // Every id listed here must exist in dialog_share, or findViewById returns null and
        // setting the listener throws.
        for (int id : new int[]{R.id.share_wechat, R.id.share_moments, R.id.share_weibo, R.id.share_qq,
                R.id.share_qzone, R.id.share_copy, R.id.share_snapshot}) {
            view.findViewById(id).setOnClickListener(this);
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Gravity on the window is what anchors the panel to the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int id = v.getId();
            if (id == R.id.share_wechat) {
                listener.shareToWeChat();
            } else if (id == R.id.share_moments) {
                listener.shareToWeChatMoments();
            } else if (id == R.id.share_weibo) {
                listener.shareToWeibo();
            } else if (id == R.id.share_qq) {
                listener.shareToQq();
            } else if (id == R.id.share_qzone) {
                listener.shareToQzone();
            } else if (id == R.id.share_copy) {
                listener.copyShareText();
            } else if (id == R.id.share_snapshot) {
                // The snapshot button opens the editor; no button in this dialog calls
                // openSnapshotPreview.
                listener.openSnapshotEditor();
            }
        }
        // dismissAllowingStateLoss avoids an exception when the click arrives after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }
}
