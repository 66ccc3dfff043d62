/*
 * Holds one enabled flag; the setter returns this so calls can be chained.
 */
package com.selsavex.zixun;

public class LoginResult {

    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public LoginResult setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
