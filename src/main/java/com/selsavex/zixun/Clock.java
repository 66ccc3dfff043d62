package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

/**
 * An interface through which system clocks can be read.
 */
public interface Clock {

  /**
   * Shared default implementation backed by the system clocks.
   */
  Clock SYSTEM = new DefaultClock();

  /**
   * Milliseconds since boot, a clock that never runs backwards.
   */
  long getElapsedRealtime();

  /**
   * Wall-clock time in milliseconds, which can jump when the system clock changes.
   */
  long getCurrentTimeMs();

  /**
   * Creates a {@link ClockHandler} using a {@code looper} and {@link Handler.Callback}.
   */
  ClockHandler createHandler(Looper looper, Handler.Callback callback);

}
