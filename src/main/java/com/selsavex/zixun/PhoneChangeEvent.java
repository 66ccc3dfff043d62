/*
 * Immutable event carrying a step number and a message.
 */
package com.selsavex.zixun;

/**
 * 换绑手机号进到第 step 步；最后一步带上新手机号
 */
public class PhoneChangeEvent {

    private final int step;
    private final String message;

    public PhoneChangeEvent(int step) {
        // Without a message the text is empty rather than null.
        this(step, "");
    }

    public PhoneChangeEvent(int step, String message) {
        this.step = step;
        this.message = message;
    }

    public int getStep() {
        return step;
    }

    public String getMessage() {
        return message;
    }
}
