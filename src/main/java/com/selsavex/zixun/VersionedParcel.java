/*
 * Base for a field-based serializer that writes values under integer field ids and reads them back
 * with defaults. Each public writeX calls setField and then the subclass's writeXValue; each readX
 * asks hasField first and returns the caller's default when the id is absent. Marker objects are
 * written as their Parcelizer class name followed by a sub-parcel filled by that class's static
 * write method, and read back by loading the named class and calling its static read. Reflection
 * lookups are cached in the three maps passed to the constructor, keyed by class name.
 */
package com.selsavex.zixun;

import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class VersionedParcel {

    /**
     * Maps a Parcelizer class name to its static read(VersionedParcel) method.
     */
    public final androidx.collection.ArrayMap<String, Method> readMethodCache;
    /**
     * Maps a Marker class name to its Parcelizer's static write(type, VersionedParcel) method.
     */
    public final androidx.collection.ArrayMap<String, Method> writeMethodCache;
    /**
     * Maps a Marker class name to its Parcelizer class.
     */
    public final androidx.collection.ArrayMap<String, Class> parcelizerClassCache;

    public VersionedParcel(androidx.collection.ArrayMap<String, Method> readMethodCahce,
                           androidx.collection.ArrayMap<String, Method> writeMethodCahce, androidx.collection.ArrayMap<String, Class>
                           parcelizerClassCache) {
        readMethodCache = readMethodCahce;
        writeMethodCache = writeMethodCahce;
        this.parcelizerClassCache = parcelizerClassCache;
    }
    /**
     * Finishes a sub-parcel; writeVersionedParcelable calls it after the nested write.
     */
    public abstract void closeField();

    public abstract boolean readBooleanValue();

    public abstract byte[] readByteArrayValue();

    public abstract CharSequence readCharSequenceValue();

    public abstract int readIntValue();

    public abstract <T extends Parcelable> T readParcelableValue();

    public abstract String readStringValue();

    public boolean isStream() {
        return false;
    }

    /**
     * Sets a new target for this class to write data into.
     */
    public abstract void setField(int fieldId);

    /**
     * Builds the Parcelizer name from the type's package and simple name, e.g. a.b.Foo gives
     * a.b.FooParcelizer, and loads it without initializing it, through the type's own class
     * loader; a missing class throws ClassNotFoundException and nothing is cached.
     */
    public final Class getParcelizerClass(Class<? extends Marker> type)
            throws ClassNotFoundException {
        Class result = parcelizerClassCache.get(type.getName());
        if (result == null) {
            result = Class.forName(String.format("%s.%sParcelizer",
                    type.getPackage().getName(),
                    type.getSimpleName()),
                    false,
                    type.getClassLoader());
            parcelizerClassCache.put(type.getName(), result);
        }
        return result;
    }

    // Methods that customers call.

    public abstract boolean hasField(int fieldId);

    public void writeByteArray(byte[] val, int fieldId) {
        // The field is selected first so the value lands under fieldId; every writeX here follows
        // this setField-then-value order.
        setField(fieldId);
        writeByteArrayValue(val);
    }

    public abstract void writeByteArrayValue(byte[] val);

    public void writeCharSequence(CharSequence val, int fieldId) {
        setField(fieldId);
        writeCharSequenceValue(val);
    }

    public abstract void writeCharSequenceValue(CharSequence val);

    public void writeInt(int val, int fieldId) {
        setField(fieldId);
        writeIntValue(val);
    }

    public abstract void writeIntValue(int val);

    public void writeString(String val, int fieldId) {
        setField(fieldId);
        writeStringValue(val);
    }

    public abstract void writeStringValue(String val);

    public abstract VersionedParcel createSubParcel();

    /**
     * Does nothing by default; subclasses that support output modes override it.
     */
    public void setOutputMode(boolean out, boolean nonSequential) {
    }

    public final Method getReadMethod(String parcelizerName)
            throws IllegalAccessException, NoSuchMethodException, ClassNotFoundException {
        Method value = readMethodCache.get(parcelizerName);
        if (value == null) {
            System.currentTimeMillis();
            // Unlike getParcelizerClass, this loads by the given name with initialization and
            // through VersionedParcel's class loader.
            Class<?> parcelizerClass = Class.forName(parcelizerName, true,
                    VersionedParcel.class.getClassLoader());
            value = parcelizerClass.getDeclaredMethod("read", VersionedParcel.class);
            readMethodCache.put(parcelizerName, value);
        }
        return value;
    }

    public final Method getWriteMethod(Class parcelableClass)
            throws IllegalAccessException, NoSuchMethodException,
            ClassNotFoundException {
        Method value = writeMethodCache.get(parcelableClass.getName());
        if (value == null) {
            Class<?> parcelizerClass = getParcelizerClass(parcelableClass);
            System.currentTimeMillis();
            // getDeclaredMethod matches parameter types exactly, so the Parcelizer's write must
            // take this exact class as its first parameter.
            value = parcelizerClass.getDeclaredMethod("write", parcelableClass, VersionedParcel.class);
            writeMethodCache.put(parcelableClass.getName(), value);
        }
        return value;
    }

    public void writeParcelable(Parcelable val, int fieldId) {
        setField(fieldId);
        writeParcelableValue(val);
    }

    public abstract void writeParcelableValue(Parcelable val);

    public void writeVersionedParcelable(Marker p, int fieldId) {
        setField(fieldId);
        writeVersionedParcelable(p);
    }

    public void writeVersionedParcelable(Marker p) {
        // A null Marker is written as a null class name, which readVersionedParcelable reads back
        // as null.
        if (p == null) {
            writeStringValue(null);
            return;
        }

        // Order matters: the class name goes into this parcel before the object's fields go into
        // the sub-parcel, matching the read side, which reads the name and then creates its
        // sub-parcel.
        writeParcelableClassName(p);
        final VersionedParcel arc = createSubParcel();
        writeParcelable(p, arc);
        arc.closeField();
    }

    public final void writeParcelableClassName(Marker p) {
        Class<? extends Marker> parcelableClass = p.getClass();
        Class parcelizerClass = null;
        try {
            parcelizerClass = getParcelizerClass(parcelableClass);
        } catch (ClassNotFoundException e) {
            // Turns a missing Parcelizer into an unchecked exception naming the Marker class.
            throw new RuntimeException(p.getClass().getSimpleName()
                    + " does not have a Parcelizer", e);
        }

        writeStringValue(parcelizerClass.getName());
    }

    public <T extends Marker> void writeParcelable(T p, VersionedParcel arc) {
        try {
            Method writeMethod = getWriteMethod(p.getClass());
            // write is static, so invoke gets null as the receiver.
            writeMethod.invoke(null, p, arc);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered "
                + "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            // A RuntimeException thrown inside the Parcelizer is rethrown as it is; checked causes
            // are wrapped instead.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("VersionedParcel encountered "
                + "InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered "
                + "NoSuchMethodException", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered "
                + "ClassNotFoundException", e);
        }
    }

    public <T extends Marker> T readVersionedParcelable(String parcelizerClassName,
            VersionedParcel arc) {
        try {
            Method readMethod = getReadMethod(parcelizerClassName);
            // read is static, so the receiver is null; the cast to T is unchecked, so a wrong T
            // fails with ClassCastException where the caller uses the result.
            return (T) readMethod.invoke(null, arc);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered "
                + "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("VersionedParcel encountered "
                + "InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered "
                + "NoSuchMethodException", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered "
                + "ClassNotFoundException", e);
        }
    }

    public void writeBoolean(boolean val, int fieldId) {
        setField(fieldId);
        writeBooleanValue(val);
    }

    public abstract void writeBooleanValue(boolean val);

    public boolean readBoolean(boolean def, int fieldId) {
        // Returns def without reading when the field id is absent; every readX below follows this
        // hasField guard, e.g. readInt(-1, 7) on a parcel without field 7 gives -1.
        if (!hasField(fieldId)) {
            return def;
        }
        return readBooleanValue();
    }

    public byte[] readByteArray(byte[] def, int fieldId) {
        if (!hasField(fieldId)) {
            return def;
        }
        return readByteArrayValue();
    }

    public CharSequence readCharSequence(CharSequence def, int fieldId) {
        if (!hasField(fieldId)) {
            return def;
        }
        return readCharSequenceValue();
    }

    public int readInt(int def, int fieldId) {
        if (!hasField(fieldId)) {
            return def;
        }
        return readIntValue();
    }

    public <T extends Parcelable> T readParcelable(T def, int fieldId) {
        if (!hasField(fieldId)) {
            return def;
        }
        return readParcelableValue();
    }

    public String readString(String def, int fieldId) {
        if (!hasField(fieldId)) {
            return def;
        }
        return readStringValue();
    }

    public <T extends Marker> T readVersionedParcelable() {
        // The class name written by writeVersionedParcelable comes first; null means a null object
        // was written.
        String name = readStringValue();
        if (name == null) {
            return null;
        }
        return readVersionedParcelable(name, createSubParcel());
    }


    public <T extends Marker> T readVersionedParcelable(T def, int fieldId) {
        // An absent field gives def, but a present field whose written object was null gives null,
        // not def.
        if (!hasField(fieldId)) {
            return def;
        }
        return readVersionedParcelable();
    }
}
