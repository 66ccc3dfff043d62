/*
 * Builds three BigIntegers from decimal strings in RsaParams, with one modulus shared by both
 * sets, and raises base to exponent under that modulus.
 */
package com.selsavex.zixun;

import java.math.BigInteger;

/**
 * Computes base^exponent mod modulus for two parameter sets once and caches the results.
 */
public class ModPowValues {
    public static byte[] cachedFirst;
    public static byte[] cachedSecond;

    public static byte[] getCachedFirst() {
        // A cached array is returned as the same object, so a caller's change to it shows in later
        // calls.
        if (cachedFirst != null) {
            return cachedFirst;
        }
        BigInteger base = new BigInteger(RsaParams.firstBase);
        BigInteger exponent = new BigInteger(RsaParams.firstExponent);
        BigInteger modulus = new BigInteger(RsaParams.modulus);

        // toByteArray gives big-endian two's complement, so a result whose top bit is set gains a
        // leading sign byte and the length can vary.
        cachedFirst = base.modPow(exponent, modulus).toByteArray();
        return cachedFirst;
    }

    public static byte[] getCachedSecond() {
        if (cachedSecond != null) {
            return cachedSecond;
        }
        BigInteger base = new BigInteger(RsaParams.secondBase);
        BigInteger exponent = new BigInteger(RsaParams.secondExponent);
        BigInteger modulus = new BigInteger(RsaParams.modulus);

        cachedSecond = base.modPow(exponent, modulus).toByteArray();
        return cachedSecond;
    }
}
