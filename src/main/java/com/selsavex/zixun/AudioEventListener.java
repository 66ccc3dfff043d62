package com.selsavex.zixun;

import android.os.Handler;

import com.google.android.exoplayer2.Format;

/**
 * Listener of audio events.
 */
public interface AudioEventListener {

  /**
   * Called when a renderer is enabled before formats are determined.
   *
   * @param counters {@link LayoutBounds} that will be updated during the lifetime of the renderer.
   */
  void onAudioEnabled(LayoutBounds counters);

  /**
   * Called when the audio session is set.
   *
   * @param audioSessionId The audio session id.
   */
  void onAudioSessionId(int audioSessionId);

  /**
   * Called when a decoder is created.
   *
   * @param decoderName The decoder that was created.
   * @param initializedTimestampMs The time when initialization finished, in milliseconds.
   * @param initializationDurationMs The time taken to initialize the decoder in milliseconds.
   */
  void onAudioDecoderInitialized(
      String decoderName, long initializedTimestampMs, long initializationDurationMs);

  /**
   * 一种新的格式已经提交给解码器
   * Called when a new format is passed to the renderer.
   *
   * @param format The format.
   */
  void onAudioInputFormatChanged(Format format);

  /**
   * Called when the audio sink encounters an underrun.
   *
   * @param bufferSize The size of the sink's buffer, in bytes.
   * @param bufferSizeMs The size of the sink's buffer, in milliseconds.
   * @param elapsedSinceLastFeedMs The time since the sink was last fed data, in milliseconds.
   */
  void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

  /**
   * Called when the renderer is disabled.
   *
   * @param counters {@link LayoutBounds} being updated.
   */
  void onAudioDisabled(LayoutBounds counters);

  /**
   * 将事件调度到基于提供的此实例的单个侦听器
   * Dispatches events to a {@link AudioEventListener}.
   */
  final class EventDispatcher {

    public final Handler handler;
    public final AudioEventListener listener;

    public EventDispatcher(Handler handler, AudioEventListener listener) {
      // The handler is required only when there is a listener. With a null listener the handler
      // stays null, and every dispatch method returns before touching it.
      this.handler = listener != null ? Preconditions.checkNotNull(handler) : null;
      this.listener = listener;
    }

    /**
     * Invokes {@link AudioEventListener#onAudioEnabled(LayoutBounds)}.
     */
    public void dispatchAudioEnabled(final LayoutBounds counters) {
      // Events are posted, not delivered directly, so the listener runs later on the handler's
      // thread rather than on the caller's thread.
      if (listener != null) {
        handler.post(
            (Runnable)
                () -> deliverAudioEnabled(counters));
      }
    }

    /**
     * Invokes {@link AudioEventListener#onAudioSessionId(int)}.
     */
    public void dispatchAudioSessionId(final int audioSessionId) {
      if (listener != null) {
        handler.post((Runnable) () -> deliverAudioSessionId(audioSessionId));
      }
    }

    /**
     * Invokes {@link
     * AudioEventListener#onAudioDecoderInitialized(String, long, long)}.
     */
    public void dispatchDecoderInitialized(
        final String decoderName,
        final long initializedTimestampMs,
        final long initializationDurationMs) {
      if (listener != null) {
        handler.post(
            (Runnable)
                () ->
                    deliverDecoderInitialized(
                        decoderName, initializedTimestampMs, initializationDurationMs));
      }
    }

    /**
     * Invokes {@link AudioEventListener#onAudioInputFormatChanged(Format)}.
     */
    public void dispatchInputFormat(final Format format) {
      if (listener != null) {
        handler.post(
            (Runnable)
                () -> deliverInputFormat(format));
      }
    }

    /**
     * Invokes {@link AudioEventListener#onAudioSinkUnderrun(int, long, long)}.
     */
    public void dispatchSinkUnderrun(
        final int bufferSize, final long bufferSizeMs, final long elapsedSinceLastFeedMs) {
      if (listener != null) {
        handler.post(
            (Runnable)
                () ->
                    deliverSinkUnderrun(
                        bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
      }
    }

    /**
     * Invokes {@link AudioEventListener#onAudioDisabled(LayoutBounds)}.
     */
    public void dispatchAudioDisabled(final LayoutBounds counters) {
      // The counters are reset on the calling thread even when there is no listener, before
      // anything is posted.
      counters.reset();
      if (listener != null) {
        handler.post(
            (Runnable)
                () -> deliverAudioDisabled(counters));
      }
    }

    /**
     * The deliver methods run only from runnables posted while the listener was non-null. The
     * listener field is final, so it cannot be null here.
     */
    private void deliverAudioEnabled(LayoutBounds counters) {
      listener.onAudioEnabled(counters);
    }

    private void deliverAudioSessionId(int audioSessionId) {
      listener.onAudioSessionId(audioSessionId);
    }

    private void deliverDecoderInitialized(
        String decoderName, long initializedTimestampMs, long initializationDurationMs) {
      listener.onAudioDecoderInitialized(
          decoderName, initializedTimestampMs, initializationDurationMs);
    }

    private void deliverInputFormat(Format format) {
      listener.onAudioInputFormatChanged(format);
    }

    private void deliverSinkUnderrun(
        int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
      listener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    private void deliverAudioDisabled(LayoutBounds counters) {
      // The counters are reset again on the handler thread, right before the listener receives
      // them.
      counters.reset();
      listener.onAudioDisabled(counters);
    }
  }
}
