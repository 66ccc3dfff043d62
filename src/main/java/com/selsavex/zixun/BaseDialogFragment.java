package com.selsavex.zixun;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 对话框 fragment 基类
 */
public class BaseDialogFragment extends AppCompatDialogFragment {
}
