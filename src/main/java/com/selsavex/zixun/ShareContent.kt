package com.selsavex.zixun

/**
 * 网页请求的分享内容；qcPath/qcUserName 是小程序的路径和原始id
 */
data class ShareContent(
    val title: String,
    val content: String,
    val url: String,
    val img: String,
    val qcPath: String? = null,
    val qcUserName: String? = null
)
