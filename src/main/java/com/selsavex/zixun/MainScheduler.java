/*
 * Gives one executor for the main thread under four names; execute posts to a main-looper Handler,
 * so a command runs on a later loop pass even when submitted from the main thread.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 主线程
 */
public class MainScheduler {

    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static Executor mainThread() {
        return MAIN;
    }

    public static Executor get() {
        return MAIN;
    }

    public static Executor getInstance() {
        return MAIN;
    }

    public static Executor ui() {
        return MAIN;
    }
}
