/*
 * Shows one captcha dialog at a time: show first dismisses any earlier one, then builds an image
 * plus an input field. The new dialog is kept in a static field that dismiss clears. Button clicks
 * are rerouted after the dialog is shown, so the listener decides whether it closes.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsavex.zixun.model.account.VerifyCodeEntity;

/**
 * 图形验证码对话框：显示验证码图片和输入框；确定和取消交给 listener，返回 true 时由对话框自己关闭
 */
public class CaptchaDialog2 {

    public interface CaptchaListener {
        /** 刷新验证码图片的接口路径 */
        String getCaptchaPath();

        boolean onCancel();

        boolean onConfirm(EditText input, VerifyCodeEntity.CaptchaResult captchaResult);
    }

    /**
     * Only the latest dialog is tracked; while it is held here, its activity stays reachable until
     * dismiss runs.
     */
    private static AlertDialog current;

    public static void show(Activity activity, RegisterPresenter presenter, final VerifyCodeEntity.CaptchaResult captchaResult,
                            int statusCode, final CaptchaListener listener) {
        dismiss();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        if (captchaResult != null) {
            image.setImageBitmap(BitmapUtils.decodeBase64Image(captchaResult.getCaptcha()));
        }
        final EditText input = new EditText(activity);
        input.setHint("图形验证码");
        content.addView(image);
        content.addView(input);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // Buttons get null listeners at build time and their click handlers replaced on show. The
        // default handler always dismisses, and getButton returns the buttons only once the dialog
        // is shown.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (listener.onCancel()) {
                    dialog.dismiss();
                }
            });
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (listener.onConfirm(input, captchaResult)) {
                    dialog.dismiss();
                }
            });
        });
        current = dialog;
        dialog.show();
    }

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
