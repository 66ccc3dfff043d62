/*
 * Callback that receives the wheel together with its old and new current item.
 */
package com.selsavex.zixun;

import antistatic.spinnerwheel.AbstractWheel;

/**
 * 滚轮当前项变化
 */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
