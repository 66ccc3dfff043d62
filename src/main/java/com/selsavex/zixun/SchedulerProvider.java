/*
 * Holds two process-wide executors: an unbounded cached pool for blocking IO and a fixed pool for
 * computation.
 */
package com.selsavex.zixun;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台IO线程
 */
public class SchedulerProvider {

    private static final ExecutorService IO = Executors.newCachedThreadPool();

    /**
     * Sized once at class load from the processor count, so a four-core device gets four
     * computation threads.
     */
    private static final ExecutorService COMPUTATION = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public static Executor io() {
        return IO;
    }

    /** 计算用的线程，个数同处理器 */
    public static Executor computation() {
        return COMPUTATION;
    }
}
