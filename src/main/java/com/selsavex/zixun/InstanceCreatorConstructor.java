/*
 * Adapts a Gson InstanceCreator to ObjectConstructor: each construct() call asks the creator for a
 * new instance of the stored type. The ConstructorConstructor argument is not kept.
 */
package com.selsavex.zixun;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public class InstanceCreatorConstructor implements ObjectConstructor {
    public final InstanceCreator creator;
    public final Type type;

    public InstanceCreatorConstructor(ConstructorConstructor constructors, InstanceCreator instanceCreator, Type type) {
        this.creator = instanceCreator;
        this.type = type;
    }

    @Override
    public Object construct() {
        return this.creator.createInstance(this.type);
    }
}
