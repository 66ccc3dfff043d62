package com.selsavex.zixun;

public final class WavHeaderUtil {
    public static final int RIFF_TAG = BuildVersion.getIntegerCode("RIFF");
    public static final int WAVE_TAG = BuildVersion.getIntegerCode("WAVE");
    public static final int FMT_TAG = BuildVersion.getIntegerCode("fmt ");

    static {
        BuildVersion.getIntegerCode("data");
    }

    // Maps a WAV format tag and its bits per sample to an encoding constant, 0 when unsupported.
    public static int getEncodingForFormat(int formatTag, int bitsPerSample) {
        // Tags 1 and 65534 both use the bit-depth PCM lookup. Tag 3 needs exactly 32 bits. Tags 6
        // and 7 ignore bit depth.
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
        return BuildVersion.getPcmEncoding(bitsPerSample);
    }
}
