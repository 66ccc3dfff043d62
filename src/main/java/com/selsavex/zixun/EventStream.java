package com.selsavex.zixun;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

/**
 * Represents a sequence of EMSG events.
 */
public final class EventStream {

    public final String schemeIdUri;

    public final String value;

    /**
     * The presentation times of the events in the stream.
     */
    public final long[] presentationTimes;

    /**
     * The events in the stream.
     */
    public final EventMessage[] events;

    /**
     * timescale is accepted but not stored.
     */
    public EventStream(
            String schemeIdUri,
            String value,
            long timescale,
            long[] presentationTimes,
            EventMessage[] events) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        // Arrays are stored by reference; index i of presentationTimes belongs to index i of
        // events.
        this.presentationTimes = presentationTimes;
        this.events = events;
    }

    /**
     * Returns a key made of the scheme id and the value, separated by a slash.
     */
    public String getStreamKey() {
        return schemeIdUri + '/' + value;
    }
}
