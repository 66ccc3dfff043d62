/*
 * Implements Choreographer.FrameCallback: each frame it passes the stored recorder, frameTimeNanos
 * and 0L to the static method b.a. Choreographer runs a posted callback once, so each frame needs
 * a new post.
 */
package com.selsavex.zixun;

import android.view.Choreographer;

/**
 * Choreographer 帧回调，转发每帧时间
 *
 *
 */
public final class FrameMetricsCallback implements Choreographer.FrameCallback {

    public com.welvilio.agent.h.b recorder;

    public FrameMetricsCallback(com.welvilio.agent.h.b recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        com.welvilio.agent.h.b.a(recorder, frameTimeNanos, 0L);
    }

}
