/*
 * Adapts an ExoPlayer DataSource to java.io.InputStream. The first read, open or ensureOpened
 * opens the source once with the stored DataSpec. Reads then pass straight to DataSource.read, and
 * bytesRead accumulates every positive count returned. close closes the source on the first call,
 * and later calls do nothing.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {

    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final byte[] singleByteBuffer;

    /**
     * Guards open() so the DataSource is opened at most once, whichever entry point runs first.
     */
    public boolean opened = false;
    public boolean closed = false;
    public long bytesRead;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.singleByteBuffer = new byte[1];
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            dataSource.close();
            closed = true;
        }
    }

    @Override
    public int read() throws IOException {
        // Reads through the one-byte buffer and masks with 0xFF, so a stored byte of -1 comes back
        // as 255 and -1 is kept for end of input.
        return read(singleByteBuffer) != -1 ? singleByteBuffer[0] & 0xFF : -1;
    }

    public void ensureOpened() throws IOException {
        open();
    }

    /**
     * Both ensureOpened and every read call this, so the flag decides whether dataSource.open
     * actually runs.
     */
    public final void open() throws IOException {
        if (!opened) {
            dataSource.open(dataSpec);
            opened = true;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        Preconditions.checkState(!closed);
        open();
        int bytesRead = dataSource.read(buffer, offset, readLength);
        // end of input
        if (bytesRead == -1) {
            return -1;
        }
        // The early return on -1 keeps the end marker from lowering the running total.
        this.bytesRead += bytesRead;
        return bytesRead;
    }
}
