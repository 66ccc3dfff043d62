/*
 * Builds a prompt dialog from the dialog_common layout that callers fill before showing. The
 * constructor runs init, so every view field is set before any setter dereferences it. A button
 * click first dismisses the dialog, then runs the caller's listener if there is one.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.meitu.R;

/**
 * 提示对话框：标题、内容和一到两个按钮；点按钮后关闭
 */
public class CommonDialog extends Dialog {

    /**
     * setStyle 的值：1 表示强调（确定按钮用主题色），其他值为普通样式
     */
    public static final int STYLE_EMPHASIS = 1;

    private TextView titleView;
    private TextView contentView;
    private Button positiveView;
    private Button negativeView;
    private ImageView iconView;

    public CommonDialog(Context context) {
        super(context, R.style.dialog);
        init();
    }

    /** 建立视图；已建立时不再重复 */
    public void init() {
        // titleView serves as the built flag, so a second init keeps the current views and
        // listeners instead of inflating again.
        if (titleView != null) {
            return;
        }
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        titleView = findViewById(R.id.dialog_title);
        contentView = findViewById(R.id.dialog_content);
        positiveView = findViewById(R.id.dialog_positive);
        negativeView = findViewById(R.id.dialog_negative);
        iconView = findViewById(R.id.dialog_icon);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public Button getConfirmButton() {
        return positiveView;
    }

    public Button getCancelButton() {
        return negativeView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the whole title row with GONE, so no blank line is left.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setStyle(int style) {
        // Only STYLE_EMPHASIS changes the confirm color; any other value, such as 0, restores the
        // normal text color.
        positiveView.setTextColor(getContext().getResources().getColor(
                style == STYLE_EMPHASIS ? R.color.colorPrimary : R.color.color_text, getContext().getTheme()));
    }

    public void setPositiveButton(String text, final View.OnClickListener listener) {
        bindButton(positiveView, text, listener);
    }

    public void setNegativeButton(String text, final View.OnClickListener listener) {
        bindButton(negativeView, text, listener);
    }

    private void bindButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            // dismiss runs before the listener, so a listener may open another dialog; a null
            // listener only closes this one.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
