package com.selsavex.zixun;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限请求注解，用于标注需要请求权限的方法
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PermissionRequest {
    /**
     * 权限请求码
     */
    int value();
}
