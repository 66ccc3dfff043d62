/*
 * Holds a code and a message; isSuccess checks the code alone and ignores msg.
 */
package com.selsavex.zixun;

/**
 * The status part of a gateway answer's plain text: code 0 is success.
 */
public class ApiResult {
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 0;
    }
}
