/*
 * Wraps a Java Class so that two wrappers are equal and hash the same exactly when their classes
 * are equal.
 */
package com.selsavex.zixun

class ClassReference(override val jClass: Class<*>, moduleName: String) : JavaClassContainer {

    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    /**
     * The text always adds the note that Kotlin reflection is unavailable, whatever the class.
     */
    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
