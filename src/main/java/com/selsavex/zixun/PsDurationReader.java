/*
 * Works out a program stream's duration from the system clock reference (SCR) in pack headers near
 * its end and near its start. readDuration is called repeatedly, and each call does one step. A
 * step either returns 1 after putting a target offset in the PositionHolder, which asks for a
 * seek, or returns 0. The last SCR is read first, then the first SCR, and their difference,
 * converted by the shared TimestampAdjuster, becomes durationUs. The flags and packetBuffer carry
 * state between calls, and finish ends the search early when either SCR is missing.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class PsDurationReader {
    /**
     * Every time field starts at the unset sentinel, which also marks an SCR that was searched for
     * but not found. durationUs keeps that value unless both SCRs are found.
     */
    public long durationUs = -9223372036854775807L;
    public long firstScrTime = -9223372036854775807L;
    public boolean firstScrRead = false;
    public long lastScrTime = -9223372036854775807L;
    public boolean lastScrRead = false;
    public boolean seekEnded = false;
    public final TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
    public final ParsableByteArray packetBuffer = new ParsableByteArray();

    public PsDurationReader() {
    }

    // Checks the marker bits of a 9-byte pack header (after the start code).
    public static boolean isPackHeader(byte[] header) {
        // 196 is binary 11000100 and 68 is 01000100, so byte 0 must start with bits 01 and have
        // bit 2 set. Bytes 2 and 4 need bit 2, byte 5 needs bit 0 and byte 8 needs its two low
        // bits.
        return (header[0] & 196) == 68 && (header[2] & 4) == 4 && (header[4] & 4) == 4 && (header[5] & 1) == 1 && (header[8] & 3) == 3;
    }

    public final int finish(ExtractorInput input) {
        // Swapping in the empty array stops the buffer holding up to 20000 peeked bytes after the
        // search. The method returns 0 on every path, so readDuration reports the step as done.
        this.packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
        this.seekEnded = true;
        input.resetPeekPosition();
        return 0;
    }

    public long getDurationUs() {
        return this.durationUs;
    }

    public TimestampAdjuster getTimestampAdjuster() {
        return this.timestampAdjuster;
    }

    public boolean isSeekEnded() {
        return this.seekEnded;
    }

    public final int readBigEndianInt(byte[] data, int offset) {
        // Example: bytes 00 00 01 BA give 442, the value the scanners compare against.
        return ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8) | (data[offset + 3] & 255);
    }

    public int readDuration(ExtractorInput input, PositionHolder seekPositionHolder) throws IOException, InterruptedException {
        if (!this.lastScrRead) {
            return readLastScrTime(input, seekPositionHolder);
        }
        if (this.lastScrTime == -9223372036854775807L) {
            return finish(input);
        }
        if (!this.firstScrRead) {
            return readFirstScrTime(input, seekPositionHolder);
        }
        long firstScr = this.firstScrTime;
        if (firstScr == -9223372036854775807L) {
            return finish(input);
        }
        // The adjuster keeps state from its earlier calls, so the first SCR is adjusted before the
        // last one, and the duration is the difference in microseconds.
        long adjustTsTimestamp = this.timestampAdjuster.adjustTsTimestamp(firstScr);
        this.durationUs = this.timestampAdjuster.adjustTsTimestamp(this.lastScrTime) - adjustTsTimestamp;
        return finish(input);
    }

    public final int readFirstScrTime(ExtractorInput input, PositionHolder seekPositionHolder) throws IOException, InterruptedException {
        // Peeks at most 20000 bytes, or the whole input when it is shorter.
        int min = (int) Math.min(20000L, input.getLength());
        long position = input.getPosition();
        // The input must be at offset 0 before peeking; otherwise a seek there is requested and
        // the peek happens on the next call.
        if (position != 0) {
            seekPositionHolder.position = 0L;
            return 1;
        }
        this.packetBuffer.reset(min);
        input.resetPeekPosition();
        input.peekFully(this.packetBuffer.getData(), 0, min);
        this.firstScrTime = findFirstScrTime(this.packetBuffer);
        this.firstScrRead = true;
        return 0;
    }

    public final long findFirstScrTime(ParsableByteArray packetBuffer) {
        int position = packetBuffer.getPosition();
        int limit = packetBuffer.limit();
        // Stopping at i < limit - 3 keeps the four bytes read by readBigEndianInt inside the
        // limit. A start code whose header fails the check is skipped and the scan moves on.
        for (int i = position; i < limit - 3; i++) {
            // 442 == 0x000001BA, the pack start code
            if (readBigEndianInt(packetBuffer.getData(), i) == 442) {
                packetBuffer.setPosition(i + 4);
                long scr = readScrFromBuffer(packetBuffer);
                if (scr != -9223372036854775807L) {
                    return scr;
                }
            }
        }
        return -9223372036854775807L;
    }

    public final int readLastScrTime(ExtractorInput input, PositionHolder seekPositionHolder) throws IOException, InterruptedException {
        long length = input.getLength();
        int min = (int) Math.min(20000L, length);
        // Example: a 50000-byte input gives min 20000 and searchStart 30000. An 8000-byte input
        // gives min 8000 and searchStart 0, so the whole input is searched.
        long searchStart = length - min;
        if (input.getPosition() != searchStart) {
            seekPositionHolder.position = searchStart;
            return 1;
        }
        this.packetBuffer.reset(min);
        input.resetPeekPosition();
        input.peekFully(this.packetBuffer.getData(), 0, min);
        this.lastScrTime = findLastScrTime(this.packetBuffer);
        this.lastScrRead = true;
        return 0;
    }

    public final long findLastScrTime(ParsableByteArray packetBuffer) {
        int position = packetBuffer.getPosition();
        int limit = packetBuffer.limit();
        // Scans backward from the last offset that still holds four bytes, so the valid pack
        // header nearest the end wins.
        for (int i = limit - 4; i >= position; i--) {
            // 442 == 0x000001BA, the pack start code
            if (readBigEndianInt(packetBuffer.getData(), i) == 442) {
                packetBuffer.setPosition(i + 4);
                long scr = readScrFromBuffer(packetBuffer);
                if (scr != -9223372036854775807L) {
                    return scr;
                }
            }
        }
        return -9223372036854775807L;
    }

    public static long readScrFromBuffer(ParsableByteArray packetBuffer) {
        int position = packetBuffer.getPosition();
        // A start code too close to the end for a full 9-byte header yields the unset sentinel
        // instead of a read past the data.
        if (packetBuffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scrBytes = new byte[9];
        packetBuffer.readBytes(scrBytes, 0, scrBytes.length);
        // Restoring the position means reading a candidate header leaves the buffer where the
        // scanner put it.
        packetBuffer.setPosition(position);
        if (!isPackHeader(scrBytes)) {
            return -9223372036854775807L;
        }
        return parseScr(scrBytes);
    }

    public static long parseScr(byte[] scrBytes) {
        // Assembles 33 bits: 3 from bits 5-3 of byte 0, 2 from its bits 1-0, 8 from byte 1, 5 from
        // bits 7-3 of byte 2, 2 from its bits 1-0, 8 from byte 3 and 5 from bits 7-3 of byte 4.
        // The marker bits are masked out. Example: bytes 44 00 04 00 0C give 1.
        return ((scrBytes[0] & 56L) >> 3) << 30 | ((scrBytes[0] & 3L) << 28) | ((scrBytes[1] & 255L) << 20) | (((scrBytes[2] & 248L) >> 3) << 15) | ((scrBytes[2] & 3L) << 13) | ((scrBytes[3] & 255L) << 5) | ((scrBytes[4] & 248L) >> 3);
    }
}
