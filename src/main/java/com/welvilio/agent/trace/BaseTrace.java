/*
 * Plain record of one trace; its constructor fills in the calling thread's id, name and
 * main-thread flag.
 */
package com.welvilio.agent.trace;

/**
 * 一条追踪记录：所在页面、方法、发生时刻和耗时（微秒，开机时钟）以及调用线程
 */
public class BaseTrace {
    public String activityName;
    public String fragmentName;
    public String methodName;
    public int methodType;
    public int methodStatus;
    public long methodTime;
    public long methodTimeStamp;
    public long threadId;
    public String threadName;
    public boolean isMain;

    public BaseTrace() {
        Thread thread = Thread.currentThread();
        threadId = thread.getId();
        threadName = thread.getName();
        // True only when built on the main looper's thread; a thread without a looper gives false.
        isMain = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }
}
