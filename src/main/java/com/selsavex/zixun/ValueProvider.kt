/*
 * Exposes one read-only value; out T lets a provider of a subtype stand in where a provider of its
 * supertype is expected.
 */
package com.selsavex.zixun

interface ValueProvider<out T> {
    val value: T
}
