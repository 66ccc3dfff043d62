/*
 * Payload of a successful one-key login: access and auth codes, their expiry time as a string, and
 * the operator type, all read-only strings.
 */
package com.selsavex.zixun.model.login;

public class TelecomsLoginData {

    private String accessCode;
    private String authCode;
    private String expiredTime;
    private String operatorType;

    public String getAccessCode() {
        return accessCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getOperatorType() {
        return operatorType;
    }
}
