/*
 * Base for subtitle decoders built on SimpleDecoder. It supplies pooled subtitle input and output
 * buffers. In decode, it hands each input buffer's raw bytes to the subclass's decodeSubtitle and
 * stores the resulting Subtitle in the output buffer, together with the input's timestamp and
 * subsample offset. A SubtitleDecoderException from the subclass is returned rather than thrown,
 * which is how SimpleDecoder receives decode errors.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import java.nio.ByteBuffer;

public abstract class BaseSubtitleDecoder extends SimpleDecoder<SubtitleInputBuffer,
        SubtitleOutputBuffer, SubtitleDecoderException> implements SubtitleDecoder {

    public BaseSubtitleDecoder(String name) {
        // Pools two input and two output buffers, and each input buffer starts with 1024 bytes of
        // capacity.
        super(new SubtitleInputBuffer[2], new SubtitleOutputBuffer[2]);
        setInitialInputBufferSize(1024);
    }

    @Override
    public void setPositionUs(long positionUs) {
    }

    public final void releaseOutput(SubtitleOutputBuffer output) {
        super.releaseOutputBuffer(output);
    }

    @Override
    public final SubtitleInputBuffer createInputBuffer() {
        return new SubtitleInputBuffer();
    }

    @Override
    public final SubtitleOutputBuffer createOutputBuffer() {
        return new SimpleSubtitleOutputBuffer(this);
    }

    @Override
    public final SubtitleDecoderException createUnexpectedDecodeException(Throwable e) {
        return new SubtitleDecoderException("Unexpected decode error", e);
    }

    @Override
    public final SubtitleDecoderException decode(
            SubtitleInputBuffer inputBuffer, SubtitleOutputBuffer outputBuffer, boolean reset) {
        try {
            ByteBuffer inputData = inputBuffer.data;
            // Only the first limit() bytes of the backing array belong to this sample, so the size
            // is passed separately from the array.
            Subtitle subtitle = decodeSubtitle(inputData.array(), inputData.limit(), reset);
            outputBuffer.setContent(inputBuffer.timeUs, subtitle, inputBuffer.subsampleOffsetUs);
            outputBuffer.clearFlag(Integer.MIN_VALUE);
            return null;
        } catch (SubtitleDecoderException e) {
            return e;
        }
    }

    public abstract Subtitle decodeSubtitle(byte[] data, int size, boolean reset)
            throws SubtitleDecoderException;
}
