package com.selsavex.zixun;

/**
 * 一次同步请求的结果：是否成功和返回的正文
 */
public class ApiResponse<T> {

    public final boolean success;
    public final String body;

    public ApiResponse(boolean success, String body) {
        this.success = success;
        this.body = body;
    }

    public boolean isSuccess() {
        return success;
    }
}
