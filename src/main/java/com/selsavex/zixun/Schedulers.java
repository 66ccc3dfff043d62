/*
 * Returns the executor from MainScheduler.get for running work on the main thread.
 */
package com.selsavex.zixun;

import java.util.concurrent.Executor;

/**
 * 结果回到主线程
 */
public class Schedulers {

    public static Executor main() {
        return MainScheduler.get();
    }
}
