/*
 * Event value whose only field is false when made with the no-argument constructor.
 */
package com.selsavex.zixun;

/**
 * 用户信息或偏好变了（登出、房屋信息更新）；updated 为 true 表示刚更新过
 */
public class ConfigurableFlag {

    public final boolean updated;

    public ConfigurableFlag() {
        this(false);
    }

    public ConfigurableFlag(boolean updated) {
        this.updated = updated;
    }
}
