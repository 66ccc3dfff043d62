/*
 * Pools subtitle buffers for ExoPlayer and reorders queued input by timestamp before a subclass
 * decodes it. A caller takes one input buffer from dequeueInputBuffer, fills it and hands it back
 * through queueInputBuffer, which stamps it with a running sequence number and adds it to a
 * priority queue. dequeueOutputBuffer then drains each queued buffer whose timestamp is not after
 * positionUs, calls decode, and wraps the subclass's subtitle in a pooled output buffer. Output
 * buffers come back to the pool when release is called on them, and flush returns all pending
 * input to its pool.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class AbstractSubtitleDecoder implements SubtitleDecoder {
    /**
     * Playback position set by setPositionUs; only queued inputs with timeUs at or before it are
     * decoded.
     */
    public long positionUs;
    /**
     * Next stamp given to a queued input; it breaks ties between equal timestamps so those inputs
     * decode in the order they were queued.
     */
    public long sequenceNumber;

    public final ArrayDeque<SubtitleInputBuffer> availableInputBuffers;
    public final ArrayDeque<com.google.android.exoplayer2.text.SubtitleOutputBuffer> availableOutputBuffers;
    public final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;

    /**
     * The one input buffer handed out and not yet queued; dequeueInputBuffer refuses to hand out a
     * second one while this is set.
     */
    public SubtitleInputBuffer currentInputBuffer;

    public abstract void decode(com.google.android.exoplayer2.text.SubtitleInputBuffer inputBuffer);

    public abstract Subtitle createSubtitle();

    public abstract boolean isSubtitleAvailable();

    public AbstractSubtitleDecoder() {
        // Fixed pools of ten input and two output buffers; when a pool is empty, the matching
        // dequeue method returns null instead of allocating.
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new SubtitleInputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            availableOutputBuffers.add(new SubtitleOutputBuffer());
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    public void flush() {
        sequenceNumber = 0;
        positionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(queuedInputBuffers.poll());
        }
        if (currentInputBuffer != null) {
            releaseInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public com.google.android.exoplayer2.text.SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        Preconditions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public com.google.android.exoplayer2.text.SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Stops at the first buffer due after positionUs; because of the ordering in compareTo, an
        // end-of-stream buffer is reached only after all other queued buffers.
        while (!queuedInputBuffers.isEmpty() && queuedInputBuffers.peek().timeUs <= positionUs) {
            SubtitleInputBuffer subtitleInputBuffer = queuedInputBuffers.poll();
            if (subtitleInputBuffer.isEndOfStream()) {
                com.google.android.exoplayer2.text.SubtitleOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                // end-of-stream flag
                outputBuffer.addFlag(4);
                releaseInputBuffer(subtitleInputBuffer);
                return outputBuffer;
            }
            decode(subtitleInputBuffer);
            // If decode produced nothing usable, the input is released and the loop moves on to
            // the next due buffer.
            if (isSubtitleAvailable()) {
                Subtitle subtitle = createSubtitle();
                if (!subtitleInputBuffer.isDecodeOnly()) {
                    com.google.android.exoplayer2.text.SubtitleOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                    // Long.MAX_VALUE as the subsample offset makes the output use timeUs as its
                    // base time.
                    outputBuffer.setContent(subtitleInputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                    releaseInputBuffer(subtitleInputBuffer);
                    return outputBuffer;
                }
            }
            releaseInputBuffer(subtitleInputBuffer);
        }
        return null;
    }

    @Override
    public void queueInputBuffer(com.google.android.exoplayer2.text.SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
        Preconditions.checkArgument(inputBuffer == currentInputBuffer);
        // Decode-only input is recycled at once, so it never enters the queue.
        if (inputBuffer.isDecodeOnly()) {
            releaseInputBuffer(currentInputBuffer);
        } else {
            currentInputBuffer.sequenceNumber = sequenceNumber++;
            queuedInputBuffers.add(currentInputBuffer);
        }
        currentInputBuffer = null;
    }

    public final void releaseInputBuffer(SubtitleInputBuffer inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    public void releaseOutputBuffer(com.google.android.exoplayer2.text.SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }


    /**
     * Non-static so that release can return the buffer to the pool of the decoder that created it.
     */
    public final class SubtitleOutputBuffer extends com.google.android.exoplayer2.text.SubtitleOutputBuffer {

        @Override
        public final void release() {
            releaseOutputBuffer(this);
        }
    }

    /**
     * Input buffer which can be queued for decoding and compared for ordering by presentation
     * timestamp.
     */
    public static final class SubtitleInputBuffer extends com.google.android.exoplayer2.text.SubtitleInputBuffer
            implements Comparable<SubtitleInputBuffer> {

        public long sequenceNumber;

        @Override
        public int compareTo(SubtitleInputBuffer other) {
            // End-of-stream sorts after every other buffer; otherwise earlier timeUs wins, then
            // the lower sequence number, e.g. two buffers at 1000 us with numbers 3 and 5 order 3
            // first.
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long delta = timeUs - other.timeUs;
            if (delta == 0) {
                delta = sequenceNumber - other.sequenceNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }
    }
}
