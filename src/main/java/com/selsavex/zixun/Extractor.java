/*
 * Declares an extractor lifecycle: init with an output, reset, and read from an input.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.extractor.ExtractorOutput;

import java.io.IOException;

public interface Extractor {

    void init(ExtractorOutput output);

    void reset();

    boolean read(ExtractorInput input) throws IOException, InterruptedException;
}
