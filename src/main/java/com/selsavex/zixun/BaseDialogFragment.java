/*
 * Subclasses return a non-zero style from getDialogTheme to replace the inherited theme.
 */
package com.selsavex.zixun;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 对话框 fragment 基类
 */
public class BaseDialogFragment extends AppCompatDialogFragment {

    /** 对话框主题，0 为默认 */
    public int getDialogTheme() {
        return 0;
    }

    @Override
    public int getTheme() {
        return getDialogTheme() != 0 ? getDialogTheme() : super.getTheme();
    }
}
