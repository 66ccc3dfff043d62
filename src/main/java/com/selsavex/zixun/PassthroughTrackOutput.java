/*
 * Track output that consumes and discards all sample bytes and ignores formats and sample
 * metadata, so an extractor can run over a track whose data is not wanted. sampleDataFrom skips
 * bytes in the input and, at end of input, returns -1 only when the caller allows it, otherwise
 * throwing EOFException.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.Format;

import java.io.EOFException;
import java.io.IOException;

public final class PassthroughTrackOutput implements TrackOutput {

    @Override
    public int sampleDataFrom(ExtractorInput input, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        int bytesSkipped = input.skip(length);
        // -1 marks the end of the input
        if (bytesSkipped == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return bytesSkipped;
    }

    @Override
    public void sampleData(ParsableByteArray data, int length) {
        data.skipBytes(length);
    }

    @Override
    public void sampleMetadata(
            long timeUs,
            int flags,
            int size,
            int offset,
            TrackOutput.CryptoData cryptoData) {
        // ignored
    }

    @Override
    public void format(Format format) {
        // ignored
    }
}
