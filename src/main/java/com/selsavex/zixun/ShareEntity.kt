/*
 * Carries the content to share; channel and platform may be null and default to empty strings.
 */
package com.selsavex.zixun

data class ShareEntity(val title: String, val content: String, val url: String, val img: String, val channel: String? = "", val platform: String? = "")
