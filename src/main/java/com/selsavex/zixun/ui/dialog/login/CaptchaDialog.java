/*
 * A dialog that shows a captcha image decoded from a Base64 string, plus a message line, and hands
 * user actions to a callback. newInstance stores both strings in the arguments, initData reads
 * them back, and initViews draws them. Tapping the image asks the callback for a refresh. Submit
 * passes the typed code on. The caller then pushes a new image or a new message through the update
 * methods.
 */
package com.selsavex.zixun.ui.dialog.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment2;
import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.widget.VerifyCodeView;
import com.quavavo.meitu.R;

/**
 * 图形验证码对话框
 */

public class CaptchaDialog extends BaseDialogFragment2 {

    /**
     * initViews and the update methods use these fields directly, so they must be bound before any
     * of those run.
     */
    @BindView(R.id.iv_captcha) public ImageView mIvCaptcha;
    @BindView(R.id.verify_code_view) public VerifyCodeView mVerifyCodeView;
    @BindView(R.id.tv_error_msg) public TextView mTvErrorMsg;

    public String bitmapString;
    public String dialogContent;

    /**
     * While null, taps on the image and on submit do nothing.
     */
    public CaptchaCallback captchaCallback;

    /**
     * The two values travel in the arguments bundle under these keys so initData can restore
     * them when the fragment is recreated.
     */
    public static CaptchaDialog newInstance(String bitmapStr, String dialogContent) {
        CaptchaDialog dialog = new CaptchaDialog();
        Bundle extras = new Bundle();
        extras.putString("intent.extra.BITMAP_STR", bitmapStr);
        extras.putString("intent.extra.DIALOG_CONTENT", dialogContent);
        dialog.setArguments(extras);
        return dialog;
    }

    @OnClick(R.id.iv_captcha)
    public void clickRefresh(){
        if (captchaCallback != null){
            captchaCallback.onRefresh();
        }
    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit(){
        if (captchaCallback != null){
            // The typed content is passed on as is; there is no length or empty check here.
            captchaCallback.onSubmit(mVerifyCodeView.getInputContent());
        }
    }

    @Override
    public void initData(Bundle args) {
        // The keys must match newInstance; an absent key leaves the field null.
        bitmapString = args.getString("intent.extra.BITMAP_STR");
        dialogContent = args.getString("intent.extra.DIALOG_CONTENT");
    }

    @Override
    public void initViews(View rootView) {
		// Decodes the string saved by initData or by a previous updateCaptcha.
		mIvCaptcha.setImageBitmap(BitmapUtils.decodeBase64Image(bitmapString));
        mTvErrorMsg.setText(dialogContent);
    }

    /**
     * 更新认证码图片
     */
    public void updateCaptcha(String bitmapStr){
		// The new string is kept so a later initViews shows the latest captcha and not the first
		// one.
		bitmapString = bitmapStr;
        // Touches the bound view, so it is only usable once the views exist.
        mIvCaptcha.setImageBitmap(BitmapUtils.decodeBase64Image(bitmapString));
    }

    /**
     * 更新错误信息
     */
	public void updateErrorMsg(String errorMsg){
		// The field and the view are kept in step, so both hold the latest message.
		dialogContent = errorMsg;
		mTvErrorMsg.setText(errorMsg);
	}

    @Override
    public int getLayoutId() {
        return R.layout.dialog_captcha;
    }

    /**
     * 设置图形验证码回调
     */
    public void setCaptchaCallback(CaptchaCallback captchaCallback) {
        this.captchaCallback = captchaCallback;
    }

    public interface CaptchaCallback{
        /**
         * 确认按钮点击回调
         */
        void onSubmit(String captcha);

        /**
         * 刷新按钮点击回调
         */
        void onRefresh();
    }
}
