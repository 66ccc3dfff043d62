/*
 * Creates objects by calling a stored reflected method on a stored receiver, passing the requested
 * class as its only argument, after the base class's assertInstantiable check has passed.
 */
package com.selsavex.zixun;

import com.welvilio.sdk.common.gson.internal.UnsafeAllocator;

import java.lang.reflect.Method;

/**
 * Allocates instances by invoking a reflected allocation method on a given target object.
 */
public final class ReflectiveAllocator extends UnsafeAllocator {
    public final Method newInstance;
    public final Object constructorId;

    public ReflectiveAllocator(Method newInstance, Object constructorId) {
        this.newInstance = newInstance;
        this.constructorId = constructorId;
    }

    @SuppressWarnings("unchecked")
    @Override public <T> T newInstance(Class<T> c) throws Exception {
        assertInstantiable(c);
        // constructorId is the receiver of invoke; an exception thrown inside the target method
        // surfaces as InvocationTargetException, and the cast to T is unchecked.
        return (T) newInstance.invoke(constructorId, c);
    }
}
