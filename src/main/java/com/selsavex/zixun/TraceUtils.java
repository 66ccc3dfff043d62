package com.selsavex.zixun;

import android.annotation.TargetApi;
import android.os.Trace;

/**
 * Utility class for tracing events, added in API 18.
 */
public final class TraceUtils {

  /**
   * Write a trace begin message on this thread's recorded timeline.
   */
  public static void traceBegin(String traceName) {
    // This guard keeps Trace, added in API 18, from being touched on older devices. beginSection
    // itself has no such check.
    if (android.os.Build.VERSION.SDK_INT >= 18) {
      beginSection(traceName);
    }
  }

  @TargetApi(18)
  public static void beginSection(String traceName) {
    Trace.beginSection(traceName);
  }

  /**
   * Write a trace end message on this thread's recorded timeline.
   */
  public static void traceEnd() {
    if (android.os.Build.VERSION.SDK_INT >= 18) {
      endSection();
    }
  }

  /**
   * Each call must pair with an earlier beginSection on the same thread.
   */
  @TargetApi(18)
  public static void endSection() {
    Trace.endSection();
  }
}
