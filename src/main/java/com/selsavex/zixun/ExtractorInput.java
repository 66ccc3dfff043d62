/*
 * Declares blocking reads, skips and peeks over an input source. It tracks a read position and a
 * separate peek position, which resetPeekPosition and advancePeekPosition move. The variants
 * ending in OrEnd take allowEndOfInput and return a boolean. Every data method may throw
 * IOException or InterruptedException.
 */
package com.selsavex.zixun;

import java.io.IOException;

public interface ExtractorInput {

  long getPosition();

  void readFully(byte[] buffer, int offset, int length)
      throws IOException, InterruptedException;

  long getLength();

  int read(byte[] buffer, int offset, int length)
      throws IOException, InterruptedException;

  boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException, InterruptedException;

  boolean peekFullyOrEnd(byte[] bytes, int i, int f, boolean allowEndOfInput)
      throws IOException, InterruptedException;

  long getPeekPosition();

  void skipFully(int length)
      throws IOException, InterruptedException;

  int skip(int length)
      throws IOException, InterruptedException;

  void resetPeekPosition();

  void advancePeekPosition(int length)
      throws IOException, InterruptedException;

  boolean skipFullyOrEnd(int length, boolean allowEndOfInput)
      throws IOException, InterruptedException;

  void peekFully(byte[] bytes, int i, int f)
      throws IOException, InterruptedException;
}
