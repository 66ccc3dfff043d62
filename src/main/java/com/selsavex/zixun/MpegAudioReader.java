/*
 * Only a holder for SeekMapSource, which extends ExoPlayer's SeekMap with the reverse lookup from
 * byte position to time in microseconds and the end of the audio data.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * The MP3 reader whose seekers the bundled player classes implement; the first commit holds only
 * such a seeker (MlltSeekMap), so only its interface is here.
 */
public final class MpegAudioReader {

    private MpegAudioReader() {
    }

    /** A seek map that also maps a byte position back to a time and knows where the audio data ends. */
    public interface SeekMapSource extends SeekMap {

        long getTimeUs(long position);

        long getDataEnd();
    }
}
