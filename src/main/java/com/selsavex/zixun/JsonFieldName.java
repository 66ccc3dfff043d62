/*
 * Runtime retention lets GsonHelper read the annotation by reflection; it can only be placed on
 * fields.
 */
package com.selsavex.zixun;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段在JSON中的名字，由GsonHelper解析时使用
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonFieldName {
    String value();
}
