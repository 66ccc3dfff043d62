/*
 * Subtitle output buffer tied to the decoder that created it; releasing it hands the buffer back
 * to that decoder through releaseOutput.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

/**
 * An output buffer of {@link BaseSubtitleDecoder} that goes back to its decoder when released.
 */
public final class SimpleSubtitleOutputBuffer extends SubtitleOutputBuffer {

    /**
     * Final and set once in the constructor, so release always returns the buffer to the same
     * decoder.
     */
    public final BaseSubtitleDecoder owner;

    public SimpleSubtitleOutputBuffer(BaseSubtitleDecoder owner) {
        this.owner = owner;
    }

    @Override
    public void release() {
        owner.releaseOutput(this);
    }
}
