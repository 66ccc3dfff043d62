/*
 * Declares an open subclass of HolderBase with no members of its own.
 */
package com.selsavex.zixun

open class BaseHolder : HolderBase()
