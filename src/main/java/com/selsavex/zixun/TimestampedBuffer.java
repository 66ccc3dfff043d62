/*
 * InputBuffer subclass, built with argument 1, that adds a durationUs field.
 */
package com.selsavex.zixun;

public final class TimestampedBuffer extends InputBuffer {

  public long durationUs;

  public TimestampedBuffer() {
    super(1);
  }
}
