/*
 * Single shared handler that logs an uncaught exception to the agent log, tagged with the thread
 * name, then forwards it to the process default handler.
 */
package com.selsavex.zixun;

import com.welvilio.agent.log.LogManager;

/**
 * Uncaught-exception handler of the agent's threads: logs the crash, then hands it to the default
 * handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        LogManager.getLogger().logException("crash in " + thread.getName(), e);
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping itself prevents endless recursion when this instance is also the default
        // handler.
        if (next != null && next != this) {
            next.uncaughtException(thread, e);
        }
    }
}
