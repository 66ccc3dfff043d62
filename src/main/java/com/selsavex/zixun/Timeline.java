/*
 * Models a playback sequence split into windows, each spanning a contiguous range of periods,
 * which subclasses describe through index-based getters for counts, uids, windows and periods. The
 * getters take caller-supplied Period and Window2 holders and return a holder, so one instance can
 * be reused across many lookups. Navigation helpers build on the abstract getters: the next-window
 * order depends on an integer repeat mode, and next-period lookup steps within a window before
 * jumping to the next window's first period. Position lookup turns a window-relative time into a
 * period uid plus an offset inside that period. EMPTY is a timeline with no windows or periods.
 */
package com.selsavex.zixun;

import android.util.Pair;

public abstract class Timeline
{
    /**
     * Reports zero windows and periods and -1 for any uid, and throws IndexOutOfBoundsException
     * for every index-based lookup, since no index is valid.
     */
    public static final Timeline EMPTY = new Timeline() {
        public int getIndexOfPeriod(final Object uid) {
            return -1;
        }
        
        public Period getPeriod(final int periodIndex, final Period period, final boolean includeIds) {
            throw new IndexOutOfBoundsException();
        }
        
        public int getPeriodCount() {
            return 0;
        }
        
        public Object getUidOfPeriod(final int periodIndex) {
            throw new IndexOutOfBoundsException();
        }
        
        public Window2 getWindow(final int windowIndex, final Window2 window, final boolean includeDetails, final long projectionUs) {
            throw new IndexOutOfBoundsException();
        }
        
        public int getWindowCount() {
            return 0;
        }
    };
    
    /**
     * Ignores shuffled: the result is 0 for a non-empty timeline and -1 when there are no windows.
     */
    public int getFirstWindowIndex(final boolean shuffled) {
        int index;
        if (this.isEmpty()) {
            index = -1;
        }
        else {
            index = 0;
        }
        return index;
    }
    
    public abstract int getIndexOfPeriod(final Object uid);
    
    /**
     * Ignores shuffled: the result is the window count minus one, so 3 windows give 2, or -1 when
     * the timeline is empty.
     */
    public int getLastWindowIndex(final boolean shuffled) {
        int index;
        if (this.isEmpty()) {
            index = -1;
        }
        else {
            index = this.getWindowCount() - 1;
        }
        return index;
    }
    
    /**
     * Finds the period's window, then advances by one inside it; only when periodIndex is that
     * window's last period does it ask getNextWindowIndex and take that window's first period, or
     * -1 if there is none. Example: in a window spanning periods 3 to 5, period 4 gives 5, and
     * period 5 in mode 0 with no later window gives -1. Both holders are overwritten.
     */
    public final int getNextPeriodIndex(final int periodIndex, final Period period, final Window2 window2, final int repeatMode, final boolean shuffled) {
        final int windowIndex = this.getPeriod(periodIndex, period).windowIndex;
        int nextPeriodIndex = periodIndex + 1;
        if (this.getWindow(windowIndex, window2).lastPeriodIndex == periodIndex) {
            final int nextWindowIndex = this.getNextWindowIndex(windowIndex, repeatMode, shuffled);
            if (nextWindowIndex == -1) {
                nextPeriodIndex = -1;
            }
            else {
                nextPeriodIndex = this.getWindow(nextWindowIndex, window2).firstPeriodIndex;
            }
        }
        return nextPeriodIndex;
    }
    
    /**
     * Mode 2 wraps from the last window to the first, mode 1 returns the same index, and mode 0
     * advances and returns -1 past the last window; any other mode throws IllegalStateException.
     * Example with 3 windows at index 2: mode 2 gives 0, mode 1 gives 2, mode 0 gives -1.
     */
    public int getNextWindowIndex(int firstWindowIndex, final int repeatMode, final boolean shuffled) {
        switch (repeatMode) {
            default: {
                throw new IllegalStateException();
            }
            case 2: {
                if (firstWindowIndex == this.getLastWindowIndex(shuffled)) {
                    firstWindowIndex = this.getFirstWindowIndex(shuffled);
                    break;
                }
                ++firstWindowIndex;
                break;
            }
            case 1: {
                break;
            }
            case 0: {
                if (firstWindowIndex == this.getLastWindowIndex(shuffled)) {
                    firstWindowIndex = -1;
                    break;
                }
                ++firstWindowIndex;
                break;
            }
        }
        return firstWindowIndex;
    }
    
    public abstract Period getPeriod(final int periodIndex, final Period period, final boolean includeIds);
    
    public final Period getPeriod(final int periodIndex, final Period period) {
        return this.getPeriod(periodIndex, period, false);
    }
    
    public Period getPeriodByUid(final Object uid, final Period period) {
        // Resolves the uid to an index, then requests that period with includeIds set to true.
        return this.getPeriod(this.getIndexOfPeriod(uid), period, true);
    }
    
    public abstract int getPeriodCount();
    
    public final Pair<Object, Long> getPeriodPosition(final Window2 window2, final Period period, final int windowIndex, final long windowPositionUs) {
        // Uses a projection of 0 and requires a result, so a missing default position fails the
        // null check instead of returning null.
        final Pair<Object, Long> periodPositionUs = this.getPeriodPositionUs(window2, period, windowIndex, windowPositionUs, 0L);
        Preconditions.checkNotNull(periodPositionUs);
        return (Pair<Object, Long>)periodPositionUs;
    }
    
    public final Pair<Object, Long> getPeriodPositionUs(final Window2 window2, final Period period, final int windowIndex, final long windowPositionUs, final long projectionUs) {
        // Checks that windowIndex lies within the window count before reading the window into
        // window2.
        Preconditions.checkElementIndex(windowIndex, 0, this.getWindowCount());
        this.getWindow(windowIndex, window2, false, projectionUs);
        long positionUs = windowPositionUs;
        // Passing -9223372036854775807 asks for the window's default position; if that is the same
        // value too, there is no position to resolve and null is returned.
        if (windowPositionUs == -9223372036854775807L) {
            positionUs = window2.getDefaultPositionUs();
            if (positionUs == -9223372036854775807L) {
                return null;
            }
        }
        int firstPeriodIndex = window2.firstPeriodIndex;
        // Makes the position relative to the window's first period by adding that period's offset
        // within the window.
        positionUs = window2.getPositionInFirstPeriodUs() + positionUs;
        long durationUs = this.getPeriod(firstPeriodIndex, period, true).getDurationUs();
        // Walks forward through the window's periods, subtracting each duration until the position
        // falls inside a period, a duration equal to -9223372036854775807 is met, or the window's
        // last period is reached. Example: offset 0, position 25 and durations 10 and 20: 25 >= 10
        // leaves 15 in the next period, and 15 < 20 stops there.
        while (durationUs != -9223372036854775807L && positionUs >= durationUs && firstPeriodIndex < window2.lastPeriodIndex) {
            positionUs -= durationUs;
            durationUs = this.getPeriod(++firstPeriodIndex, period, true).getDurationUs();
        }
        // period holds the last period fetched by the loop, so its uid names the period containing
        // the position; a null uid fails the check.
        final Object uid = period.uid;
        Preconditions.checkNotNull(uid);
        return Pair.create(uid, positionUs);
    }
    
    public abstract Object getUidOfPeriod(final int periodIndex);
    
    public final Window2 getWindow(final int windowIndex, final Window2 window2) {
        return this.getWindow(windowIndex, window2, false);
    }
    
    public final Window2 getWindow(final int windowIndex, final Window2 window2, final boolean includeDetails) {
        return this.getWindow(windowIndex, window2, includeDetails, 0L);
    }
    
    public abstract Window2 getWindow(final int windowIndex, final Window2 window, final boolean includeDetails, final long projectionUs);
    
    public abstract int getWindowCount();
    
    public final boolean isEmpty() {
        return this.getWindowCount() == 0;
    }
    
    public final boolean isLastPeriod(final int periodIndex, final Period period, final Window2 window2, final int repeatMode, final boolean shuffled) {
        // True only when getNextPeriodIndex gives -1, so the result depends on repeatMode: with
        // mode 1 or 2, a non-empty timeline never reports a last period.
        boolean isLast = true;
        if (this.getNextPeriodIndex(periodIndex, period, window2, repeatMode, shuffled) != -1) {
            isLast = false;
        }
        return isLast;
    }
    
    /**
     * Mutable holder for one period's ids, owning window, duration, offset in the window and ad
     * state; initialize and set overwrite every field and return this, so one instance can be
     * reused.
     */
    public static final class Period
    {
        public AdPlaybackState adPlaybackState;
        public long durationUs;
        public Object id;
        public long positionInWindowUs;
        public Object uid;
        public int windowIndex;
        
        public Period() {
            // Starts with AdPlaybackState.NONE, so the ad getters have a state to read before
            // initialize is called.
            this.adPlaybackState = AdPlaybackState.NONE;
        }
        
        public int getAdCountInAdGroup(final int adGroupIndex) {
            return this.adPlaybackState.adGroups[adGroupIndex].getAdCount();
        }
        
        public long getAdDurationUs(final int adGroupIndex, final int adIndex) {
            final AdPlaybackState.AdGroup adGroup = this.adPlaybackState.adGroups[adGroupIndex];
            long adDurationUs;
            // When the group's count is -1, no durations array is read and -9223372036854775807 is
            // returned; otherwise adIndex indexes durationsUs directly.
            if (adGroup.count != -1) {
                adDurationUs = adGroup.durationsUs[adIndex];
            }
            else {
                adDurationUs = -9223372036854775807L;
            }
            return adDurationUs;
        }
        
        public int getAdGroupAdCount(final int adGroupIndex) {
            return this.adPlaybackState.adGroups[adGroupIndex].count;
        }
        
        public int getAdGroupCount() {
            return this.adPlaybackState.adGroupCount;
        }
        
        public int getAdGroupIndexAfterPositionUs(final long positionUs) {
            return this.adPlaybackState.getAdGroupIndexAfterPositionUs(positionUs);
        }
        
        public int getAdGroupIndexForPositionUs(final long positionUs) {
            return this.adPlaybackState.getAdGroupIndexForPositionUs(positionUs, this.durationUs);
        }
        
        public long getAdGroupTimeUs(final int adGroupIndex) {
            return this.adPlaybackState.adGroupTimesUs[adGroupIndex];
        }
        
        public int getAdState(final int adGroupIndex, final int adIndex) {
            return this.adPlaybackState.adGroups[adGroupIndex].getState(adIndex);
        }
        
        public long getAdPlaybackStateDurationUs() {
            return this.adPlaybackState.contentDurationUs;
        }
        
        public long getDurationUs() {
            return this.durationUs;
        }
        
        public long getPositionInWindowMs() {
            return RateMath.usToMs(this.positionInWindowUs);
        }
        
        public long getPositionInWindowUs() {
            return this.positionInWindowUs;
        }
        
        public Period initialize(final Object id, final Object uid, final int windowIndex, final long durationUs, final long positionInWindowUs, final AdPlaybackState adPlaybackState) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            return this;
        }
        
        public boolean isAdAvailable(final int adGroupIndex, final int adIndex) {
            final AdPlaybackState.AdGroup adGroup = this.adPlaybackState.adGroups[adGroupIndex];
            boolean available = false;
            // Available only when the group's count is not -1 and the ad's state is non-zero; a
            // count of -1 gives false without reading states.
            if (adGroup.count != -1) {
                if (adGroup.states[adIndex] != 0) {
                    available = true;
                }
            }
            return available;
        }
        
        public boolean isAdGroupPending(final int adGroupIndex) {
            return !this.adPlaybackState.adGroups[adGroupIndex].isResolved();
        }
        
        public Period set(final Object id, final Object uid, final int windowIndex, final long durationUs, final long positionInWindowUs) {
            // Same as initialize but resets the ad state to NONE, so a reused holder does not keep
            // the previous period's ads.
            return this.initialize(id, uid, windowIndex, durationUs, positionInWindowUs, AdPlaybackState.NONE);
        }
    }
    
    /**
     * Mutable holder for one window: its period range from firstPeriodIndex to lastPeriodIndex,
     * default position, duration and offset into the first period; set overwrites these and
     * returns this.
     */
    public static final class Window2
    {
        public long defaultPositionUs;
        public long durationUs;
        public int firstPeriodIndex;
        public boolean isDynamic;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;
        public Object uid;
        
        public long getDefaultPositionMs() {
            return RateMath.usToMs(this.defaultPositionUs);
        }
        
        public long getDefaultPositionUs() {
            return this.defaultPositionUs;
        }
        
        public long getDurationMs() {
            return RateMath.usToMs(this.durationUs);
        }
        
        public long getPositionInFirstPeriodUs() {
            return this.positionInFirstPeriodUs;
        }
        
        public Window2 set(final Object uid, final long firstTime, final long secondTime, final boolean flag, final boolean isDynamic, final long defaultPositionUs, final long durationUs, final int firstPeriodIndex, final int lastPeriodIndex, final long positionInFirstPeriodUs) {
            this.uid = uid;
            this.isDynamic = isDynamic;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.firstPeriodIndex = firstPeriodIndex;
            this.lastPeriodIndex = lastPeriodIndex;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            return this;
        }
    }
}
