package com.selsavex.zixun;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

/** Layout suppression helpers for {@link ViewGroup}. */
public class LayoutSuppressor {

  /**
   * Set to false after the first NoSuchMethodError, so later calls do not retry a method this
   * platform lacks.
   */
  public static boolean compatSupported = true;

  /**
   * Returns a {@link ViewAttachListener} for the given {@link ViewGroup}: a
   * {@link ViewGroupOverlayWrapper} on API 18 and greater, otherwise one from
   * {@link GroupViewHolder}.
   *
   * @param group The {@link ViewGroup} for which to create the layout helper.
   * @return A {@link ViewAttachListener} for the group.
   */
  public static ViewAttachListener createLayoutHelper(ViewGroup group) {
    // JELLY_BEAN_MR2 is API 18.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      return new ViewGroupOverlayWrapper(group);
    } else {
      return GroupViewHolder.fromGroup(group);
    }
  }

  /**
   * Calls {@link ViewGroup#suppressLayout}, and stops trying once the method turns out to be
   * missing.
   *
   * @param group which ViewGroup to suppress changes
   * @param suppress whether to suppress changes
   */
  @SuppressLint("NewApi")
  public static void suppressLayoutCompat(ViewGroup group, boolean suppress) {

    if (compatSupported) {
      try {
        group.suppressLayout(suppress);
      } catch (NoSuchMethodError e) {
        compatSupported = false;
      }
    }
  }

  /** Suppresses or resumes layout operations for a ViewGroup. */
  public static void suppressLayout(ViewGroup group, boolean suppress) {
    // API 29 and up calls suppressLayout directly. API 18 to 28 tries it with a guard, and lower
    // levels use the legacy helper.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      group.suppressLayout(suppress);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      suppressLayoutCompat(group, suppress);
    } else {
      LegacyLayoutSuppressor.suppressLayoutCompat(group, suppress);
    }
  }
}
