/*
 * A BottomSheetDialog that takes its theme from the caller and adds no behaviour of its own.
 */
package com.selsavex.zixun.widget.jia;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹出的对话框
 */
public class JiaBottomSheetDialog extends BottomSheetDialog {
    public JiaBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
