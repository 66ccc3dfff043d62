package com.selsavex.zixun;

/**
 * 任务回调接口
 */
public interface TaskCallback {

    /**
     * 任务开启
     */
    void onStart();

    /**
     * 任务停止
     */
    void onStop();

    /**
     * 任务执行成功
     */
    void onSuccess();

    /**
     * 任务执行异常
     *
     * @param e 异常
     */
    void onError(Exception e);

    /**
     * 任务取消
     */
    void onCancel();

}
