/*
 * Holds the four-character chunk tags of a RIFF/WAVE header as integer codes built by
 * Util.getIntegerCodeForString, and maps a WAV format tag plus bit depth to an encoding value.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.util.Util;

public final class WavHeaderUtil {
    public static final int RIFF_TAG = Util.getIntegerCodeForString("RIFF");
    public static final int WAVE_TAG = Util.getIntegerCodeForString("WAVE");
    public static final int FMT_TAG = Util.getIntegerCodeForString("fmt ");

    static {
        Util.getIntegerCodeForString("data");
    }

    // Maps a WAV format tag and its bits per sample to an encoding constant, 0 when unsupported.
    public static int getEncodingForFormat(int formatTag, int bitsPerSample) {
        // Tags 1 and 65534 both fall through to Util.getPcmEncoding, so the bit depth alone
        // decides; tag 3 is accepted only at 32 bits.
        if (formatTag != 1) {
            if (formatTag == 3) {
                if (bitsPerSample != 32) {
                    return 0;
                }
                return 4;
            } else if (formatTag != 65534) {
                if (formatTag != 6) {
                    if (formatTag != 7) {
                        return 0;
                    }
                    return 268435456;
                }
                return 536870912;
            }
        }
        return Util.getPcmEncoding(bitsPerSample);
    }
}
