/*
 * An ExoPlayer chunk that reads its whole DataSpec into a byte array and hands the bytes to a
 * subclass through consume. load opens the source and reads in 16384-byte steps into data, growing
 * it as needed, until end of input or cancelLoad; consume runs only if loading was not cancelled,
 * and the source is closed in every case.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.Arrays;

public abstract class ByteArrayLoadable extends Chunk {
    /**
     * Volatile, so a write by cancelLoad on another thread becomes visible to the read loop in
     * load.
     */
    public volatile boolean cancelled;
    public byte[] data;

    public abstract void consume(byte[] data, int length) throws IOException;

    public ByteArrayLoadable( DataSource dataSource,  DataSpec dataSpec, int type,  Format trackFormat, int trackSelectionReason,  Object trackSelectionData, byte[] data) {
        // Start and end times are passed as ExoPlayer's unset-time value.
        super(dataSource, dataSpec, type, trackFormat, trackSelectionReason, trackSelectionData, -9223372036854775807L, -9223372036854775807L);
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    @Override
    public final void cancelLoad() {
        this.cancelled = true;
    }

    @Override
    public final void load() throws IOException {
        try {
            this.dataSource.open(this.dataSpec);
            int limit = 0;
            int result = 0;
            while (result != -1 && !this.cancelled) {
                // Growth happens before every read, so the read below always has 16384 free bytes
                // at limit.
                ensureCapacity(limit);
                result = this.dataSource.read(this.data, limit, 16384);
                if (result != -1) {
                    limit += result;
                }
            }
            if (!this.cancelled) {
                consume(this.data, limit);
            }
        } finally {
            // In finally, so this runs whether reading succeeds, throws or is cancelled.
            BuildVersion.closeQuietly(this.dataSource);
        }
    }

    /**
     * Guarantees room for a full 16384-byte read at position; since position never exceeds
     * data.length, one step of growth is enough, e.g. a 16384-byte array at position 10000 grows
     * to 32768.
     */
    public final void ensureCapacity(int position) {
        if (this.data == null) {
            this.data = new byte[16384];
        } else if (this.data.length < position + 16384) {
            this.data = Arrays.copyOf(this.data, this.data.length + 16384);
        }
    }
}
