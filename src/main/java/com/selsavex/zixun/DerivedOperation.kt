/*
 * Declares an open, empty subclass of BaseOperation, which FinalOperation extends in turn.
 */
package com.selsavex.zixun

open class DerivedOperation : BaseOperation()
