package com.selsavex.zixun;

/**
 * Defines a seek point in a media stream.
 * <p>
 * A seek point defines a position in a media stream from which samples can be read after seeking
 * to that time.
 */
public final class SeekPoint {

  /** The seek point in microseconds. */
  public final long timeUs;
  /** The position of the seek point, in bytes. */
  public final long position;

  /**
   * A seek point whose {@link #timeUs} and {@link #position} are both 0.
   */
  public static final SeekPoint ZERO = new SeekPoint(0, 0);

  /**
   * @param timeUs The seek time in microseconds.
   * @param position The byte offset at which samples for the seek point begin.
   */
  public SeekPoint(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Instances of other classes, including subclasses, are never equal to a SeekPoint.
    if (obj == null || SeekPoint.class != obj.getClass()) {
      return false;
    }
    SeekPoint other = (SeekPoint) obj;
    return timeUs == other.timeUs && position == other.position;
  }

  @Override
  public int hashCode() {
    // Each long is cast to int, so only its low 32 bits count. For example, (1, 2) hashes to
    // 1*31+2 = 33. Points whose fields differ only above bit 31 collide, but equal points always
    // hash alike.
    return (((int) timeUs) * 31) + ((int) position);
  }

  @Override
  public String toString() {
    return "[timeUs=" + timeUs + ", position=" + position + "]";
  }
}
