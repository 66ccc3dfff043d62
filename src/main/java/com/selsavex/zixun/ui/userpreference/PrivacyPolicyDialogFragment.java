/*
 * Shows a privacy-policy dialog with agree and disagree buttons and a text with two tappable
 * policy links. initViews builds the link text by placing two ClickableSpans at offsets worked out
 * from the first 《 and 》 in a string resource. Agree notifies the optional listener and then
 * closes through onDismissed, which also sends onDismiss. Disagree shows a toast and notifies the
 * listener, but leaves the dialog open. onStart sizes the window relative to the screen width.
 */
package com.selsavex.zixun.ui.userpreference;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment3;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.ToastUtils;
import com.quavavo.meitu.R;

public class PrivacyPolicyDialogFragment extends BaseDialogFragment3 {

    @BindView(R.id.text_view5)
    public TextView mTextView5;
    /**
     * Optional; every call through it is null-checked, so the dialog works without one.
     */
    public PolicyListener listener;

    public static PrivacyPolicyDialogFragment newInstance() {
        return new PrivacyPolicyDialogFragment();
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    public void onClick(View view) {
        // Choosing agree makes the listener get onAgree and then onDismiss, because onDismissed
        // calls onDismiss.
        switch (view.getId()) {
            case R.id.tv_agree:
                if (listener != null) {
                    listener.onAgree();
                }
                onDismissed();
                break;
            case R.id.tv_disagree:
                ToastUtils.show(getString(R.string.txt_disagree_hint));
                if (listener != null) {
                    listener.onDisagree();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        // Width is 288/360 of the screen and height keeps a 288:384 ratio; on a 1080 px wide
        // screen that is 864 by 1152 px. Integer division truncates each step.
        params.width = DensityUtils.getScreenWidth() * 288 / 360;
        params.height = params.width * 384 / 288;
        // A transparent window background lets only the layout's own background show around the
        // dialog.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy_policy_dialog;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void initViews() {
        // Order matters little here, since setupViews is empty; setupPolicyText needs mTextView5
        // to be bound already.
        setupViews();
        setupPolicyText();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setupPolicyText() {
        SpannableString str = new SpannableString(getString(R.string.text_privacy_policy_content4));
        int leftIndex = str.toString().indexOf("《");
        // The +1 makes the first span include the closing bracket, since span ends are exclusive.
        int rightIndex = str.toString().indexOf("》") + 1;
        str.setSpan(new PolicyLinkSpan(getContext(), true), leftIndex, rightIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span skips one character after the first and ends 7 past the old end, so it
        // covers 6 characters; with 》 at index 10 the spans are [index of 《, 11) and [12, 18).
        // This only matches if the resource text keeps that layout.
        leftIndex = rightIndex + 1;
        rightIndex += 7;
        str.setSpan(new PolicyLinkSpan(getContext(), false), leftIndex, rightIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView5.setText(str);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        mTextView5.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView5.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一直出现高亮
    }

    /**
     * Returns this so it can be chained onto newInstance().
     */
    public PrivacyPolicyDialogFragment setListener(PolicyListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The flag selects the page opened on tap: true opens the user-agreement page, false the other
     * policy page.
     */
    public class PolicyLinkSpan extends ClickableSpan {
        public final Context context;
        public final boolean isUserAgreement;

        public PolicyLinkSpan(Context context, boolean isUserAgreement) {
            this.context = context;
            this.isUserAgreement = isUserAgreement;
        }

        @Override
        public void onClick(View widget) {
            if (isUserAgreement) {
                LinkRouter.open(context, "https://m.homeapp.example/page/app/user_agreement.html");
            } else {
                LinkRouter.open(context, "https://m.homeapp.example/page/app/secret.html");
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super keeps ClickableSpan's default styling, and this overrides only the text color.
            ds.setColor(context.getResources().getColor(R.color.color_0358a7));
        }
    }

    public interface PolicyListener {
        void onDismiss();

        void onAgree();

        void onDisagree();
    }
}
