/*
 * Declares an open, empty subclass of DerivedOperation, three levels below BaseHolder.
 */
package com.selsavex.zixun

open class FinalOperation : DerivedOperation()
