/*
 * Decides whether view loading has ended and switches the ViewEventService on or off to match.
 * loading and pendingCount are reset by phase-0 create callbacks; fragment create callbacks raise
 * pendingCount, and phase-1 load-end callbacks lower it or set loading back to true. filter
 * returns true and enables the sink only when loading is true and no fragment load is pending;
 * otherwise it disables the sink.
 */
package com.welvilio.agent.view;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.filter.BaseFilter;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.methoddata.MethodData;
import com.welvilio.agent.trace.BaseTrace;
import com.selsavex.zixun.ViewEventService;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ViewLoadEndFilter extends BaseFilter implements ViewEventListener {
    /**
     * Starts true, is set false while a new activity or fragment loads, and becomes true again
     * after a phase-1 activity load end.
     */
    private final AtomicBoolean loading;
    /**
     * Set once a fragment load is counted; blocks further start-based increments until reset.
     */
    private boolean loadStarted;
    private final ViewEventService eventSink;
    /**
     * Fragment loads begun minus those ended; e.g. two creates then one load end leave 1, so
     * filter keeps returning false.
     */
    private final AtomicInteger pendingCount;

    public ViewLoadEndFilter(ViewEventService ves) {
        this.loading = new AtomicBoolean(true);
        this.pendingCount = new AtomicInteger(0);
        this.eventSink = ves;
    }


    @Override
    public final void onActivityEvent(ActivityEvent event) {
        if(event.getPhase() == 0) {
            if(FragmentEvent.TYPE_CREATE.equals(event.getType()) || ActivityEvent.TYPE_CREATE.equals(event.getType())) {
                this.loading.set(false);
                this.pendingCount.set(0);
            } else if(this.loading.get() && (FragmentEvent.TYPE_START.equals(event.getType()) || ActivityEvent.TYPE_LOAD_END.equals(event.getType()))) {
                this.loading.set(false);
                this.pendingCount.set(0);
            }
        }

        // process runs after the phase-0 reset and before a phase-1 load end sets loading back to
        // true, so it sees the not-ended state.
        this.process(event);
        if(event.getPhase() == 1 && ActivityEvent.TYPE_LOAD_END.equals(event.getType())) {
            this.loading.set(true);
        }

    }

    @Override
    public final boolean filter(BaseTrace tracer) {
        if (this.loading.get() && this.pendingCount.get() <= 0) {
            LogManager.getLogger().debug("ViewService isViewLoadEnd filter data is %s", tracer);
            if (this.eventSink != null) {
                this.eventSink.setEnabled(true);
            }

            return true;
        } else {
            if (this.eventSink != null) {
                this.eventSink.setEnabled(false);
            }

            return false;
        }
    }

    @Override
    public final void reset() {
        super.reset();
        // Clearing loadStarted lets the next fragment start or load end without a create be
        // counted again.
        this.loadStarted = false;
    }


    @Override
    public final void onFragmentEvent(FragmentEvent event) {
        if(event.getPhase() == 0) {
            if(FragmentEvent.TYPE_CREATE.equals(event.getType())) {
                this.pendingCount.incrementAndGet();
                this.loadStarted = true;
            } else if(!this.loadStarted && (FragmentEvent.TYPE_START.equals(event.getType()) || ActivityEvent.TYPE_LOAD_END.equals(event.getType()))) {
                this.pendingCount.incrementAndGet();
                this.loadStarted = true;
            }
        }

        this.process(event);
        if(event.getPhase() == 1 && ActivityEvent.TYPE_LOAD_END.equals(event.getType())) {
            this.pendingCount.decrementAndGet();
        }

    }

    @Override
    public final void onH5Event(H5EventTracker.H5EventData data) {
    }

    @Override
    public final void onConfigChange(MethodData data) {
        this.process(data);
    }


    @Override
    public final void onFlush(long timeMs, long timeUs) {
        super.onFlush(timeMs, timeUs);
    }
}
