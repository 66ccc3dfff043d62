/*
 * Turns a LOAS/LATM byte stream into timed audio samples on a TrackOutput. consume runs a
 * byte-level state machine: it finds the 0x56 sync byte, then a byte with its top three bits set,
 * then builds a 13-bit frame length, and copies that many bytes into sampleBuffer. When a frame is
 * complete, parseAudioMuxElement reads it bit by bit through bitReader, which shares
 * sampleBuffer's array. A new mux config updates the format, frame duration and length mode; the
 * payload is then appended with a timestamp that advances by frameDurationUs. createTracks must
 * run before frames arrive.
 */
package com.selsavex.zixun;

import android.util.Pair;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;

import java.util.Collections;

/**
 * Parses a LOAS/LATM audio byte stream and outputs its samples.
 */
public final class AacReader implements TsPayloadReader {

    /**
     * Holds one frame at a time; its array starts at 1024 bytes and is replaced only by
     * resizeBuffer when a longer frame is announced.
     */
    public final ParsableByteArray sampleBuffer;
    /**
     * Wraps the same array as sampleBuffer, so bytes copied in by consume are read here without a
     * copy; resizeBuffer re-points it after a resize.
     */
    public final ParsableBitArray bitReader;
    public final String containerId;

    /**
     * Set in createTracks; used by outputSample and by parseStreamMuxConfig when the format
     * changes.
     */
    public TrackOutput trackOutput;

    public String language;
    public Format format;

    /**
     * Holds 0, 1 or 2 from the constants below, or the literal 3 while frame bytes are being
     * copied.
     */
    public int state;
    /**
     * Bytes of the current frame copied so far; this lets a frame span several consume calls.
     */
    public int bytesRead;

    // Used when reading the samples.
    public boolean hasStreamMuxConfig;
    /**
     * Computed as 1024000000L divided by the format's ᐧᐧ field; for example, a value of 48000
     * gives 21333.
     */
    public long frameDurationUs;
    public boolean otherDataPresent;
    public long otherDataLenBits;
    /**
     * Any non-zero value makes both config and payload parsing throw ParserException.
     */
    public int audioMuxVersionA;
    /**
     * Timestamp for the next sample; seek overwrites it and outputSample advances it.
     */
    public long timeUs;
    /**
     * Byte that follows the sync byte; its low five bits are the high part of the frame length.
     */
    public int header;
    /**
     * Only type 0 lets readPayloadLength return a length; other types throw.
     */
    public int frameLengthType;
    public int frameLength;
    public int sampleRate;
    public int channelCount;
    public int subframeCount;

    /**
     * @param containerId          An identifier that gets set on all format parameters.
     */
    public AacReader(String containerId) {
        this.containerId = containerId;
        sampleBuffer = new ParsableByteArray(1024);
        //noinspection ConstantConditions
        bitReader = new ParsableBitArray(sampleBuffer.data);
    }

    @Override
    public void seek(long pos, int flags) {
        // Only the timestamp is set; the parsing state and the stored mux config are kept.
        timeUs = pos;
    }

    @Override
    public void createTracks(ExtractorOutput2 extractorOutput, TsStreamReader.TsEsInfo generator) {
        generator.generateIds();

        // Must happen before consume completes any frame, because outputSample and format changes
        // write to trackOutput.
        trackOutput = extractorOutput.track(generator.getPid(), 1);
        language = generator.getLanguage();
    }

    @Override
    public void packetFinished() {
        // Do nothing.
    }

    @Override
    public void resetState() {
        // Clearing the flag drops frames marked useSameStreamMux until a frame carrying a fresh
        // config arrives.
        state = STATE_FINDING_SAMPLE;
        hasStreamMuxConfig = false;
    }

    @Override
    public void consume(ParsableByteArray data) throws ParserException {
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SAMPLE:
                    // Bytes are discarded one at a time until the 0x56 sync byte appears.
                    if (data.readUnsignedByte() == 0x56) {
                        state = STATE_READING_SAMPLE; // Next: try to read its length
                    }
                    break;
                case STATE_READING_SAMPLE:
                    int b = data.readUnsignedByte();
                    // A repeated 0x56 keeps the reader in this state, so a run of sync bytes still
                    // matches; any other byte without the top three bits set restarts the search.
                    if ((b & 0xE0) == 0xE0) {
                        header = b;
                        state = STATE_READING_HEADER; // Next: try to read its header
                    } else if (b != 0x56) {
                        state = STATE_FINDING_SAMPLE; // Next: back to try to identify a sample
                    }
                    break;
                case STATE_READING_HEADER:
                    // Joins the low five header bits with the next byte, for example 0xE1 then
                    // 0x20 gives (0x01 << 8) | 0x20 = 288; the maximum is 8191.
                    int length = ((header & ~0xE0) << 8) | data.readUnsignedByte();
                    frameLength = length;
                    // For example, 0xE4 then 0x10 gives 1040, which is larger than the initial
                    // 1024 bytes, so the buffer is grown first.
                    if (length > sampleBuffer.data.length) {
                        resizeBuffer(length);
                    }
                    bytesRead = 0;
                    state = 3;
                    break;
                case 3:
                    // Copies only what this chunk holds and what the frame still needs, so the
                    // rest of a frame is taken from later calls.
                    int readBytes = Math.min(data.bytesLeft(), frameLength - bytesRead);
                    data.readBytes(bitReader.data, bytesRead, readBytes);
                    bytesRead += readBytes;
                    if (bytesRead == frameLength) {
                        // Rewinds to the frame start before bit parsing, since the bit reader
                        // keeps its position from the previous frame.
                        bitReader.setPosition(0);
                        parseAudioMuxElement(bitReader);
                        state = STATE_FINDING_SAMPLE;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    // parsing audio data
    public final void parseAudioMuxElement(ParsableBitArray bitsArray) throws ParserException {
        // A clear bit means a new StreamMuxConfig follows. A set bit reuses the last one, and the
        // frame is dropped if none has been seen since the last reset.
        boolean useSameStreamMux = bitsArray.readBit();
        if (!useSameStreamMux) {
            hasStreamMuxConfig = true;
            parseStreamMuxConfig(bitsArray);               // stream muxer
        } else if (!hasStreamMuxConfig) {
            return;
        }
        // There is exactly one payload_mux().
        if (audioMuxVersionA != 0) {
            throw new ParserException();
        }
        if (subframeCount != 0) {
            throw new ParserException();
        }
        // readPayloadLength runs first, so the bit position sits at the payload start when
        // outputSample reads it.
        outputSample(bitsArray, readPayloadLength(bitsArray));

        //获取数据帧的其他数据
        if (otherDataPresent) {
            bitsArray.skipBits((int) otherDataLenBits);
        }
    }

    public final void parseStreamMuxConfig(ParsableBitArray bitsArray) throws ParserException {
        // 获取配置头
        int audioMuxVersion = bitsArray.readBits(1);
        //获取配置版本
        audioMuxVersionA = audioMuxVersion == 1 ? bitsArray.readBits(1) : 0;
        if (audioMuxVersionA != 0) {
            throw new ParserException();
        }

        if (audioMuxVersion == 1) {
            readLatmValue(bitsArray);                         // taraBufferFullness
        }
        if (!bitsArray.readBit()) {
            throw new ParserException();
        } // allStreamsSameTimeFraming
        // Stored and later checked in parseAudioMuxElement, where anything but 0 throws.
        subframeCount = bitsArray.readBits(6);
        int numProgram = bitsArray.readBits(4);
        int numLayer = bitsArray.readBits(3);
        // Only one program with one layer is accepted.
        if (numProgram != 0 || numLayer != 0) {
            throw new ParserException();
        }

        if (audioMuxVersion == 0) {
            // The AudioSpecificConfig is parsed once to measure its length in bits, then rewound
            // so the same bits can be copied as initialization data.
            int startPosition = bitsArray.getBitPosition();
            int readBits = parseAudioSpecificConfig(bitsArray);
            bitsArray.setPosition(startPosition);
            // Rounds the bit count up to whole bytes, for example 21 bits needs (21 + 7) / 8 = 3
            // bytes.
            byte[] initializationData = new byte[(readBits + 7) / 8];
            bitsArray.readBytes(initializationData, 0, readBits);

            Format format = Format.ʼʼ(language, "audio/mp4a-latm", null, -1,
                -1, sampleRate, channelCount, Collections.singletonList(initializationData), null, 0,
                containerId);
            // A config equal to the current format is not reported again, so repeated configs do
            // not trigger formatChanged.
            if (!format.equals(this.format)) {
                this.format = format;
                this.frameDurationUs = 1024000000L / format.ᐧᐧ;
                trackOutput.formatChanged(format);
            }
        } else {
            // In version 1 the config length is given up front, and bits beyond what the parser
            // used are skipped.
            int ascLen = (int) readLatmValue(bitsArray);
            int bitsLeft = ascLen - parseAudioSpecificConfig(bitsArray);
            bitsArray.skipBits(bitsLeft);
        }

        parseFrameLengthType(bitsArray);
        // Parse other data, if present.
        otherDataPresent = bitsArray.readBit();
        otherDataLenBits = 0;
        if (otherDataPresent) {
            if (audioMuxVersion == 1) {
                otherDataLenBits = readLatmValue(bitsArray);
            } else {
                boolean otherDataLenEsc;
                // Each escape bit adds another byte to the length, for example 1,0x01 then 0,0x20
                // gives (1 << 8) + 0x20 = 288 bits.
                do {
                    otherDataLenEsc = bitsArray.readBit();
                    otherDataLenBits = (otherDataLenBits << 8) + bitsArray.readBits(8);
                } while (otherDataLenEsc);
            }
        }
        // crcCheckPresent
        if (bitsArray.readBit()) {
            bitsArray.skipBits(8);                         // crcCheckSum
        }
    }

    /**
     * Returns the header size in bits.
     */
    public final int parseAudioSpecificConfig(ParsableBitArray bits) throws ParserException {
        // The bits consumed are measured as the drop in bitsLeft; the pair's first value is stored
        // as channelCount and the second as sampleRate.
        int initialBitsLeft = bits.bitsLeft();
        Pair<Integer, Integer> audioParams = AacConfigParser.parse(bits, true);
        channelCount = audioParams.first;
        sampleRate = audioParams.second;
        return initialBitsLeft - bits.bitsLeft();
    }

    public final void parseFrameLengthType(ParsableBitArray bits) {
        // Reads the 3-bit type and skips that type's field; type 2 matches no case and throws
        // IllegalStateException.
        frameLengthType = bits.readBits(3);
        switch (frameLengthType) {
            case 0:
                //bufferFullness:8
                bits.skipBits(8);
                break;
            case 1:
                //frameLength::9
                bits.skipBits(9);
                break;
            case 3:
            case 4:
            case 5:
                //celp_table_index/hvxc_table_index:6
                bits.skipBits(6);
                break;
            case 6:
            case 7:
                //fixfix_gain:1
                bits.skipBits(1);
                break;
            default:
                throw new IllegalStateException();
        }
    }

    public final int readPayloadLength(ParsableBitArray bits) throws ParserException {
        if (frameLengthType == 0) {
            int muxSlotLengthBytes = 0;
            int tmp;
            // Adds bytes until one is not 0xFF, for example 0xFF then 0x10 gives 255 + 16 = 271.
            do {
                tmp = bits.readBits(8);
                muxSlotLengthBytes += tmp;
            } while (tmp == 0xFF);
            return muxSlotLengthBytes;
        } else {
            throw new ParserException();
        }
    }

    public final void outputSample(ParsableBitArray bits, int muxLengthBytes) {
        int pos = bits.getBitPosition();
        // If the payload is byte-aligned, sampleBuffer is pointed at that byte in the shared array
        // (bit 24 gives byte 3) and nothing is copied; otherwise the payload is first copied to
        // offset 0.
        if ((pos & 0x07) == 0) {
            sampleBuffer.setPosition(pos >> 3);
        } else {
            bits.readBytes(sampleBuffer.data, 0, muxLengthBytes * 8);
            sampleBuffer.setPosition(0);
        }
        trackOutput.appendSampleData(sampleBuffer, muxLengthBytes);

        trackOutput.writeSampleMetadata(timeUs, 1, muxLengthBytes, 0,
            null);
        // Each sample advances the clock by one fixed frame duration, whatever its byte size.
        timeUs += this.frameDurationUs;
    }

    public static long readLatmValue(ParsableBitArray bits) {
        // Two bits give the number of bytes minus one, so 01 reads a 16-bit value.
        int bytesForValue = bits.readBits(2);
        return bits.readBits((bytesForValue + 1) * 8);
    }

    public final void resizeBuffer(int newSize) {
        // The bit reader is re-pointed because it must read the same array that sampleBuffer now
        // holds.
        sampleBuffer.reset(newSize);
        //noinspection ConstantConditions
        bitReader.reset(sampleBuffer.data);
    }

    private static final int STATE_FINDING_SAMPLE = 0;
    private static final int STATE_READING_SAMPLE = 1;
    private static final int STATE_READING_HEADER = 2;
}
