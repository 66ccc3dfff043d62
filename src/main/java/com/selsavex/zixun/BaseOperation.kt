/*
 * Declares an open, empty subclass of BaseHolder, which DerivedOperation extends in turn.
 */
package com.selsavex.zixun

open class BaseOperation : BaseHolder()
