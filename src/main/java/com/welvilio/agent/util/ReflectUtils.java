/*
 * Reads a field by name through reflection, searching the target's own class first and then each
 * superclass.
 */
package com.welvilio.agent.util;

import java.lang.reflect.Field;

public final class ReflectUtils {

    /**
     * 读对象的字段（含父类声明的私有字段）
     */
    public static Object getFieldValue(Object target, String name) throws ReflectiveOperationException {
        // The most derived declaration wins; a null target throws NullPointerException here.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only after Object has been searched as well.
        throw new NoSuchFieldException(name);
    }
}
