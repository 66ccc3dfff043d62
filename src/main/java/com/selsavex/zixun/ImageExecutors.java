/*
 * Runs each task right away on the calling thread; one shared instance serves every caller.
 */
package com.selsavex.zixun;

import java.util.concurrent.Executor;

/**
 * 在取图线程上直接回调
 */
public class ImageExecutors implements Executor {

    private static final ImageExecutors INSTANCE = new ImageExecutors();

    public static ImageExecutors getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
