package com.selsavex.zixun;

import android.annotation.SuppressLint;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class for general crypto operations
 *
 */
public class CryptoHelper {
    /**
     * encrypt data with the following rules:
     * 1) generate a random key and a random iv for this encrypt operation.
     * 2) encode the input data with GZipHelper and do an AES encryption of it.
     * 3) encode the cipher text -> cipherText.
     * 4) encode the key -> keyDE
     * 5) encode the iv -> ivDE
     * 6) make an encrypted payload with format: {cipherText}|{keyDE}|{ivDE}
     * @param data plain data that needs to be encrypted.
     * @return the encrypted payload, or an empty string if encryption failed.
     */
    public static String encrypt(byte[] data) {
        // generate a 16 byte long random key and iv.
        try {
            // Key and IV are fresh for every call, so the same input encrypted twice gives
            // different payloads.
            byte[] key = generateKey();
            byte[] iv = generateIv();
            return encryptToPayload(key, iv, data);
        } catch (Exception e) {
            // Any failure (no AES provider, compression error) becomes an empty string, so callers
            // must check for "" rather than catch.
            return "";
        }
    }

    /**
     * generates a random 128 bit AES key.
     * @return the 16 bytes encoded key.
     */
    public static byte[] generateKey() throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        // 128 bits gives a 16-byte key, which AES accepts.
        keyGenerator.init(128, new SecureRandom());
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }

    @SuppressLint("TrulyRandom")
    public static byte[] aesEncrypt(byte[] rawKey, byte[] iv, byte[] plainData)
            throws Exception {
        SecretKey skeySpec = new SecretKeySpec(rawKey, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        // CBC needs the IV passed to init to be exactly 16 bytes, which generateIv supplies; PKCS5
        // padding lets input of any length, including empty, be encrypted.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        return cipher.doFinal(plainData);
    }

    /**
     * encrypt plainData using the byte array $key and the vector $iv.
     * @param key
     *      unencrypted generated key for a single encryption operation.
     * @param iv
     *      initialization vector for the encryption.
     * @param plainData
     *      plain data that needs to be encrypted.
     * @return
     *      an encrypted payload in the form of: {cipherText}|{key}|{vector},
     *      or an empty string if encryption failed.
     */
    public static String encryptToPayload(byte[] key, byte[] iv, byte[] plainData) {
        try {
            // encode plain data input
            plainData = GZipHelper.encode(plainData);

            byte[] cipherText = aesEncrypt(key, iv, plainData);
            // The payload carries the raw key and IV beside the ciphertext, so whoever holds the
            // string can decrypt it. "|" separates the three parts, and a parser splits on it.
            return CipherTextEncoder.encode(cipherText) + "|" +
                    BytesEncoder.encode(key) + "|" +
                    BytesEncoder.encode(iv);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * One AES block is 16 bytes, the IV length CBC requires.
     */
    public static byte[] generateIv() {
        SecureRandom random = new SecureRandom();
        byte iv[] = new byte[16];
        random.nextBytes(iv);
        return iv;
    }
}
