package com.selsavex.zixun;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台IO线程
 */
public class SchedulerProvider {

    private static final ExecutorService IO = Executors.newCachedThreadPool();

    public static Executor io() {
        return IO;
    }
}
