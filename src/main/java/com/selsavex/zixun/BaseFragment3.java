package com.selsavex.zixun;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 从底部弹出的对话框 fragment 基类
 */
public class BaseFragment3 extends BottomSheetDialogFragment {
}
