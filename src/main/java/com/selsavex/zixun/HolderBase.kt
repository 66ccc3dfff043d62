package com.selsavex.zixun

/**
 * The root of BaseHolder's chain (BaseHolder, BaseOperation, DerivedOperation, FinalOperation); no members.
 */
open class HolderBase
