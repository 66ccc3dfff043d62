/*
 * Reads the APK Signing Block of an APK file and exposes its ID-value entries, either as raw
 * buffers, as a copied byte array for one ID, or decoded as UTF-8 text. Every lookup returns null
 * when the file cannot be read, has no signing block, or lacks the requested ID.
 */
package com.selsavex.zixun;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ApkSignatureReader {

    public static byte[] readSignatureBlock(File apk, int signatureTypeId) {
        Map<Integer, ByteBuffer> blocks = readSignatureBlocks(apk);
        if (blocks == null) {
            return null;
        }
        ByteBuffer block = blocks.get(signatureTypeId);
        if (block == null) {
            return null;
        }
        return bufferToBytes(block);
    }

    /**
     * Opens the file read-only, locates the signing block through ApkBlockUtils and maps each
     * entry ID to its value; a missing block or an I/O error yields null, and the channel and the
     * file are closed either way.
     */
    public static Map<Integer, ByteBuffer> readSignatureBlocks(File apk) {
        Map<Integer, ByteBuffer> result = null;
        RandomAccessFile f = null;
        FileChannel fc = null;
        try {
            f = new RandomAccessFile(apk, "r");
            fc = f.getChannel();
            return ApkBlockUtils.findIdValues(ApkBlockUtils.findApkSigningBlock(fc).getFirst());
        } catch (SignatureNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException ignored) {
                }
            }
            if (f != null) {
                try {
                    f.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Copies only the bytes between position and limit, shifted by the array offset; e.g. offset
     * 0, position 8 and limit 20 give 12 bytes. The buffer must be backed by an accessible array.
     */
    public static byte[] bufferToBytes(ByteBuffer buffer) {
        byte[] bytes = buffer.array();
        int arrayOffset = buffer.arrayOffset();
        return Arrays.copyOfRange(bytes, arrayOffset + buffer.position(),
                arrayOffset + buffer.limit());
    }

    public static String readSignatureAsString(File apk, int signatureTypeId) {
        byte[] data = readSignatureBlock(apk, signatureTypeId);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
