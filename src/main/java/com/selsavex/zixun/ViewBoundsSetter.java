package com.selsavex.zixun;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Sets the bounds of {@link View View} instances through
 * {@code View#setLeftTopRightBottom}, and stops trying once that method turns out to be missing.
 */
public class ViewBoundsSetter extends BaseViewBoundsSetter {

  /**
   * This is static, so one NoSuchMethodError turns off the attempt for every instance for the rest
   * of the process.
   */
  public static boolean nativeLayoutAvailable = true;

  @SuppressLint("NewApi")
  @Override
  public void setBounds(View view, int left, int top, int right, int bottom) {
    if (nativeLayoutAvailable) {
      try {
        view.setLeftTopRightBottom(left, top, right, bottom);
      } catch (NoSuchMethodError e) {
        // When the method is missing, this call and all later calls leave the view's bounds
        // unchanged.
        nativeLayoutAvailable = false;
      }
    }
  }
}
