/*
 * A single-method callback, so a lambda can receive each WXPayResult directly.
 */
package com.selsavex.zixun

fun interface WXPayCallback {
    fun onWXPayResult(result: WXPayResult)
}
