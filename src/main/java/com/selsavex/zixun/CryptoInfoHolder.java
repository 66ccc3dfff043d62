/*
 * Keeps one MediaCodec.CryptoInfo and fills it with the per-sample decryption settings passed to
 * set, also keeping the arrays and IV in its own fields so callers can read them back. On API 24
 * and above a nested holder reuses one Pattern object and attaches it to the same CryptoInfo, so
 * each set call updates the encrypted and clear block counts without allocating.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.util.Util;

import android.annotation.TargetApi;
import android.media.MediaCodec;

public final class CryptoInfoHolder {

    public byte[] iv;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public final MediaCodec.CryptoInfo info;
    public final PatternHolderV24 patternHolder;

    public CryptoInfoHolder() {
        info = new MediaCodec.CryptoInfo();
        // patternHolder is null below API 24, so any use of it must sit behind the same SDK check,
        // as set does.
        patternHolder = Util.SDK_INT >= 24 ? new PatternHolderV24(info) : null;
    }

    public MediaCodec.CryptoInfo getInfo() {
        return info;
    }

    public void set(int numSubSamples, int[] numBytesOfClearData,
                    int[] numBytesOfEncryptedData, byte[] key, byte[] iv,
                    int mode, int encryptedBlocks, int clearBlocks) {
        // The array references are stored as given, not copied, so later changes to those arrays
        // also show in info.
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.iv = iv;
        this.info.numSubSamples = numSubSamples;
        this.info.numBytesOfClearData = numBytesOfClearData;
        this.info.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.info.key = key;
        this.info.iv = iv;
        this.info.mode = mode;
        // This check must match the constructor's: below API 24 patternHolder is null and the
        // CryptoInfo.Pattern class does not exist.
        if (Util.SDK_INT >= 24) {
            patternHolder.setPattern(encryptedBlocks, clearBlocks);
        }
    }

    @TargetApi(24)
    public static final class PatternHolderV24 {

        public final MediaCodec.CryptoInfo info;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        public PatternHolderV24(MediaCodec.CryptoInfo info) {
            this.info = info;
            // Starts with zero encrypted and zero clear blocks; setPattern overwrites both counts
            // on each call.
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }

        public final void setPattern(int encryptedBlocks, int clearBlocks) {
            pattern.set(encryptedBlocks, clearBlocks);
            info.setPattern(pattern);
        }

    }

}
