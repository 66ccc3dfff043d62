package com.selsavex.zixun;

/**
 * Receives a TrackOutput for each id and type, plus the seek map.
 */
public interface ExtractorOutput2 {
    TrackOutput track(int id, int type);
    void endTracks();
    void setSeekMap(final SeekMap seekMap);
}
