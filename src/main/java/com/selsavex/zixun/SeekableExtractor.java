package com.selsavex.zixun;

import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

/**
 * read takes data from an ExtractorInput. seekPosition takes a time in microseconds.
 */
public interface SeekableExtractor {

  /**
   * @param input 接收数据的输入流
   * @throws IOException If an error occurs reading from the input.
   * @throws InterruptedException If the thread is interrupted.
   */
  long read(ExtractorInput input) throws IOException, InterruptedException;

  /**
   * @return A {@link SeekMap}.
   */
  SeekMap getSeekMap();

  long seekPosition(long timeUs);
}
