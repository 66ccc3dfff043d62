/*
 * Collects the traces that the subclass's filter accepts into a bounded list, dropping the oldest
 * first. Later it groups the traces that fall inside a time window by thread, as method timings.
 */
package com.welvilio.agent.filter;

import com.welvilio.agent.trace.BaseTrace;
import com.welvilio.sdk.agent.business.entity.MethodInfoBean;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 保留通过 filter 的追踪记录，慢页面从中取出加载期间各线程的方法
 */
public abstract class BaseFilter {
    /**
     * Once 200 traces are held, each new one evicts the oldest.
     */
    private static final int MAX_TRACES = 200;
    private final List<BaseTrace> traces = new ArrayList<>();

    public abstract boolean filter(BaseTrace trace);

    /**
     * Null traces and traces that filter rejects are dropped before the lock is taken.
     */
    protected final void process(BaseTrace trace) {
        if (trace == null || !filter(trace)) {
            return;
        }
        synchronized (traces) {
            if (traces.size() >= MAX_TRACES) {
                traces.remove(0);
            }
            traces.add(trace);
        }
    }

    public void reset() {
        clear();
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onFlush(long timeMs, long timeUs) {
    }

    public final void clear() {
        synchronized (traces) {
            traces.clear();
        }
    }

    /**
     * 发生在 [startUs, endUs] 内的记录，按线程分组
     */
    public final List<ThreadMethodInfoBean> getThreadMethodInfo(long startUs, long endUs) {
        // LinkedHashMap keeps threads in the order in which their first matching trace appears.
        Map<Long, ThreadMethodInfoBean> threads = new LinkedHashMap<>();
        synchronized (traces) {
            for (BaseTrace trace : traces) {
                // Both ends of the window are inclusive: with startUs 100 and endUs 200, traces
                // stamped 100 and 200 are kept and one stamped 201 is skipped.
                if (trace.methodTimeStamp < startUs || trace.methodTimeStamp > endUs) {
                    continue;
                }
                ThreadMethodInfoBean thread = threads.get(trace.threadId);
                if (thread == null) {
                    thread = new ThreadMethodInfoBean();
                    thread.mThreadId = trace.threadId;
                    thread.mThreadName = trace.threadName;
                    thread.mIsMain = trace.isMain;
                    threads.put(trace.threadId, thread);
                }
                MethodInfoBean method = new MethodInfoBean();
                method.mName = trace.methodName;
                method.mStartTimeUs = trace.methodTimeStamp;
                // End is start plus duration: stamp 1000 with methodTime 250 gives 1250.
                method.mEndTimeUs = trace.methodTimeStamp + trace.methodTime;
                thread.mMethodInfo.add(method);
            }
        }
        // Returns a new list, which is empty when no trace falls in the window.
        return new ArrayList<>(threads.values());
    }
}
