/*
 * Declares a function-like type: calling an instance returns a non-null Any.
 */
package com.selsavex.zixun

interface ResultSupplier {
    operator fun invoke(): Any
}
