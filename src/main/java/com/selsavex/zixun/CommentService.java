package com.selsavex.zixun;

/**
 * 评论接口的来源：评论请求都走 ApiService
 */
public class CommentService extends RemoteCallbacks {
}
