/*
 * RSA helper that turns encoded key bytes into a key, then encrypts or decrypts data of any
 * length. It splits the data into blocks, passes each through a PKCS#1 v1.5 cipher and
 * concatenates the results. encryptByPublicKey applies this with the key from RsaKeys and
 * Base64-encodes the output, returning an empty string if any step throws.
 */
package com.selsavex.zixun;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    public static String encryptByPublicKey(byte[] bytes) throws Exception {
        String encryptedString = "";
        try {
            byte[] publicKey = RsaKeys.getPublicKey();
            byte[] bs = encryptData(false, publicKey, bytes);
            encryptedString = Base64Coder.encodeUtf8(bs);
        } catch (Exception e) {
        }
        return encryptedString;
    }

    public static RSAKey getRsaKey(boolean isPrivate, byte[] keyBytes) throws Exception {
        KeyFactory keyFact = KeyFactory.getInstance("RSA");
        // Private keys are parsed as PKCS#8 and public keys as X.509 SubjectPublicKeyInfo.
        if (isPrivate) {
            return (RSAPrivateKey) keyFact.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        } else {
            return (RSAPublicKey) keyFact.generatePublic(new X509EncodedKeySpec(keyBytes));
        }
    }

    public static byte[] cipherBlocks(int cipherMode, Key key, int MaxBlock, byte[] srcBytes) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(cipherMode, key);

        int offset = 0;
        int i = 0;
        int len;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (offset < srcBytes.length) {
            len = srcBytes.length - offset;
            if (len > MaxBlock) {
                len = MaxBlock;
            }
            byte[] bs = cipher.doFinal(srcBytes, offset, len);
            out.write(bs);
            i++;
            // Offsets advance by whole blocks, so every block except the last is exactly MaxBlock
            // bytes; for example, 300 bytes with MaxBlock 117 gives blocks of 117, 117 and 66.
            offset = i * MaxBlock;
        }
        byte[] bs = out.toByteArray();
        return bs;
    }

    public static byte[] encryptData(boolean isPrivate, byte[] keyBytes, byte[] bytes) throws Exception {
        RSAKey rsaKey = getRsaKey(isPrivate, keyBytes);
        // PKCS#1 v1.5 padding takes 11 bytes, so a 1024-bit key allows (1025 / 8) - 11 = 128 - 11
        // = 117 plaintext bytes per block.
        final int in_MaxBlock = (rsaKey.getModulus().bitLength() + 1) / 8 - 11;
        return cipherBlocks(Cipher.ENCRYPT_MODE, (Key) rsaKey, in_MaxBlock, bytes);
    }

    public static byte[] decryptData(boolean isPrivate, byte[] keyBytes, byte[] bytes) throws Exception {
        RSAKey rsaKey = getRsaKey(isPrivate, keyBytes);
        // Each ciphertext block is as long as the modulus, for example 128 bytes for a 1024-bit
        // key, so the input length must be a multiple of that size.
        int out_MaxBlock = (rsaKey.getModulus().bitLength() + 1) / 8;
        return cipherBlocks(Cipher.DECRYPT_MODE, (Key) rsaKey, out_MaxBlock, bytes);
    }
}
