/*
 * Named accessor that reads a value of type V from an object of type T; subclasses supply get, and
 * set stays read-only unless a subclass overrides it.
 */
package com.selsavex.zixun;

/**
 * Property accessor.
 */
public abstract class PropertyAccessor<T, V> {

    public final String name;

    /**
     * The type argument is not stored; only the name is kept.
     */
    public PropertyAccessor(Class<V> type, String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public abstract V get(T bean);

    public void set(T bean, V value) {
        // The exception message includes the property name, so failures show which property was
        // written.
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }

}
