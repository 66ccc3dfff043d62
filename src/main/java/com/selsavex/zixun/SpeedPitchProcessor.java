/*
 * Changes playback speed and pitch of 16-bit PCM, and optionally resamples it, by feeding it
 * through a SpeedPitchStream. configure records the input format and output rate, and setSpeed and
 * setPitch clamp their values to 0.1..8.0; any change marks the stream for rebuilding. flush
 * builds a new stream when needed while active, or else flushes the existing one. queueInput
 * pushes input into the stream and exposes ready output through getOutput, which hands each buffer
 * out once. Counters kept between flushes let getDurationAfterProcessing scale durations by the
 * observed input-to-output ratio.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedPitchProcessor implements AudioProcessor {

  /**
   * Bounds for both speed and pitch; setSpeed and setPitch clamp to them.
   */
  private static final float MINIMUM_SPEED_PITCH = 0.1f;
  private static final float MAXIMUM_SPEED_PITCH = 8.0f;

  public float speed;
  public float pitch;
  public int sampleRate;
  public int channelCount;
  public int outputSampleRate;

  public ByteBuffer outputBuffer;
  public ShortBuffer outputShortBuffer;
  public ByteBuffer pendingOutputBuffer;
  public int requestedOutputSampleRate;
  public boolean needsReconfiguration;
  public SpeedPitchStream speedPitchStream;

  public long inputFrameCount;
  public long outputFrameCount;
  public boolean inputEnded;

  public SpeedPitchProcessor() {
    speed = 1.0f;
    pitch = 1.0f;
    // -1 marks the format as not yet configured, and isActive stays false while sampleRate is -1.
    sampleRate = -1;
    channelCount = -1;
    outputSampleRate = -1;

    ByteBuffer emptyBuffer = EMPTY_BUFFER;
    outputBuffer = emptyBuffer;
    outputShortBuffer = outputBuffer.asShortBuffer();
    pendingOutputBuffer = emptyBuffer;
    requestedOutputSampleRate = -1;
  }

  /**
   * Returns the clamped value actually applied; for example, setSpeed(10) stores and returns 8.0.
   * flush runs on every call, so even an unchanged speed resets the counters and drops pending
   * output.
   */
  public float setSpeed(float speed) {
    float clampedSpeed = StringUtils.clampFloat(speed, MINIMUM_SPEED_PITCH, MAXIMUM_SPEED_PITCH);
    if (this.speed != clampedSpeed) {
      this.speed = clampedSpeed;
      needsReconfiguration = true;
    }
    //ensure speed is applied
    flush();
    return clampedSpeed;
  }

  public float setPitch(float pitch) {
    float clampedPitch = StringUtils.clampFloat(pitch, MINIMUM_SPEED_PITCH, MAXIMUM_SPEED_PITCH);
    if (this.pitch != clampedPitch) {
      this.pitch = clampedPitch;
      needsReconfiguration = true;
    }
    //ensure pitch is applied
    flush();
    return clampedPitch;
  }
  /**
   * Scales the given duration by the speed-up observed between processed input and output.
   *
   * @param inputDuration The duration to scale, in microseconds.
   * @return The scaled duration in microseconds.
   */
  public long getDurationAfterProcessing(long inputDuration) {
    // Example with equal rates: 1000000 us with 4096 input and 2048 output counted gives 1000000 *
    // 4096 / 2048 = 2000000 us.
    if (outputFrameCount >= 1024) {
      if (outputSampleRate == sampleRate) {
        return StringUtils.scaleLargeValue(inputDuration, inputFrameCount, outputFrameCount);
      } else {
        // When resampling, each count is weighted by the other side's sample rate, so the ratio
        // compares durations rather than raw sample counts.
        return StringUtils.scaleLargeValue(
                inputDuration,
            /* multiplier= */ inputFrameCount * outputSampleRate,
            /* divisor= */ outputFrameCount * sampleRate);
      }
    } else {
      // If we don't have enough output data to accurately determine the input-to-output frame count
      // multiplier then return the input duration scaled by the speed multiplier.
      return (long) ((double) speed * inputDuration);
    }
  }

  @Override
  public int getOutputChannelCount() {
    return channelCount;
  }

  @Override
  public int getOutputEncoding() {
    // 16-bit PCM
    return 2;
  }

  /** {@inheritDoc} */
  @Override
  public boolean configure(int sampleRate, int channelCount, int encoding)
          throws UnhandledFormatException {
    // only 16-bit PCM is supported
    if (encoding != 2) {
      throw new UnhandledFormatException(sampleRate, channelCount, encoding);
    }
      // A requestedOutputSampleRate of -1 leaves the output at the input rate.
      int outputSampleRate =
          requestedOutputSampleRate == -1
              ? sampleRate : requestedOutputSampleRate;
      if (this.channelCount == channelCount
              && this.sampleRate == sampleRate
              && this.outputSampleRate == outputSampleRate) {
        // An unchanged format returns false and leaves needsReconfiguration as it was.
        return false;
      }

      this.channelCount = channelCount;
      this.sampleRate = sampleRate;
      this.outputSampleRate = outputSampleRate;
      needsReconfiguration = true;

    return true;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isActive() {
    // Active once configured, provided speed or pitch differs from 1 by at least 0.01 or the two
    // rates differ. For example, speed 1.005 with equal rates stays inactive.
    return sampleRate != -1
        && (Math.abs(speed - 1.0f) >= 0.01f
        || Math.abs(pitch - 1.0f) >= 0.01f
        || outputSampleRate != sampleRate);
  }

  /** {@inheritDoc} */
  @Override
  public void queueInput(ByteBuffer inputBuffer) {
    SpeedPitchStream speedPitchStream = this.speedPitchStream;
    // The stream exists only after a flush while active, so queueInput must follow configure and
    // flush.
    Assertions.checkNotNull(speedPitchStream);
    if (inputBuffer.hasRemaining()) {
      ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
      int inputSize = inputBuffer.remaining();
      inputFrameCount += inputSize;

      speedPitchStream.queueInput(shortBuffer);
      inputBuffer.position(inputBuffer.position() + inputSize);
    }
    // Output bytes are available frames times channels times two bytes per sample; for example,
    // 512 stereo frames need 2048 bytes.
    int outputSize = speedPitchStream.getAvailableFrames() * channelCount * 2;
    if (outputSize > 0) {
      // The direct buffer only grows; a smaller output reuses it after clearing both views.
      if (outputBuffer.capacity() < outputSize) {
        outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
        outputShortBuffer = outputBuffer.asShortBuffer();
      } else {
        outputBuffer.clear();
        outputShortBuffer.clear();
      }
      speedPitchStream.getOutput(outputShortBuffer);
      outputFrameCount += outputSize;
      outputBuffer.limit(outputSize);
      // A later queueInput that yields output writes into this same buffer, so the caller must
      // take and consume it first.
      pendingOutputBuffer = outputBuffer;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void queueEndOfStream() {
    if (speedPitchStream != null) speedPitchStream.queueEndOfStream();
    inputEnded = true;
  }

  /** {@inheritDoc} */
  @Override
  public ByteBuffer getOutput() {
    ByteBuffer outputBuffer = pendingOutputBuffer;
    // Swapping in EMPTY_BUFFER means a second call without new output returns an empty buffer.
    pendingOutputBuffer = EMPTY_BUFFER;
    return outputBuffer;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isEnded() {
    // Ended only after end of stream is queued and the stream holds no more frames; with no
    // stream, the end-of-stream flag alone decides.
    return inputEnded &&
            (speedPitchStream == null || speedPitchStream.getAvailableFrames() == 0);
  }

  /** {@inheritDoc} */
  @Override
  public void flush() {
    if (isActive()) {
      // A format, speed or pitch change builds a fresh stream; otherwise the existing stream is
      // only flushed, and an inactive processor keeps whatever stream it had.
      if (needsReconfiguration) {
        speedPitchStream =
                new SpeedPitchStream(sampleRate, channelCount, speed, pitch, outputSampleRate);
      } else {
        if (speedPitchStream != null) {
          speedPitchStream.flush();
        }
      }
    }
    // Counters and pending output are reset whether or not the processor is active, so duration
    // scaling falls back to the speed estimate until 1024 output units are counted.
    pendingOutputBuffer = EMPTY_BUFFER;
    inputFrameCount = 0;
    outputFrameCount = 0;
    inputEnded = false;
  }

  /** {@inheritDoc} */
  @Override
  public void reset() {
    // Restores the constructed state and also drops the stream, so configure and flush are needed
    // again before queueInput.
    speed = 1.0f;
    pitch = 1.0f;
    sampleRate = -1;
    channelCount = -1;
    outputSampleRate = -1;

    ByteBuffer emptyBuffer = EMPTY_BUFFER;
    outputBuffer = emptyBuffer;
    outputShortBuffer = outputBuffer.asShortBuffer();
    pendingOutputBuffer = emptyBuffer;
    requestedOutputSampleRate = -1;
    needsReconfiguration = false;
    speedPitchStream = null;
    inputFrameCount = 0;
    outputFrameCount = 0;
    inputEnded = false;
  }

  @Override
  public int getOutputSampleRateHz() {
    return outputSampleRate;
  }
}
