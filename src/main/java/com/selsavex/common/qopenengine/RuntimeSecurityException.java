/*
 * Unchecked exception that QPIEngine throws when decryption fails or a sign or encrypt method is
 * unsupported.
 */
package com.selsavex.common.qopenengine;

public class RuntimeSecurityException extends RuntimeException {

    public RuntimeSecurityException(String message, Exception exception) {
        super(message, exception);
    }
}
