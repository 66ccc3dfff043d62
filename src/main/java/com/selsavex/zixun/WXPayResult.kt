/*
 * Bundles the fields of one payment result, including its error code, error text and prepay id.
 */
package com.selsavex.zixun

data class WXPayResult(
    val miniProgram: Boolean,
    val errCode: Int,
    val errStr: String,
    val prepayId: String,
    val extMsg: String
)
