/*
 * Declares a sink that receives track outputs by id and type, an end-of-tracks signal and a seek
 * map.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

public interface ExtractorOutput2 {
    TrackOutput track(int id, int type);
    void endTracks();
    void setSeekMap(final SeekMap seekMap);
}
