package com.selsavex.zixun;

import android.util.Pair;

/**
 * Concatenated implementation of {@link Timeline}.
 */
public abstract class ConcatenatedTimeline extends Timeline {

    public final int childCount;

    public final ShuffleOrder shuffleOrder;

    public final boolean shuffleDisabled;

    public static Object createPair(Object x, Object y) {
        return Pair.create(x, y);
    }

    public static Object getFirstValue(Object pair) {
        return ((Pair) pair).first;
    }

    public static Object getSecondValue(Object pair) {
        return ((Pair) pair).second;
    }

    /**
     * Creates a concatenated timeline.
     *
     * @param isAtomic     Whether the child timelines shall be treated as atomic, i.e., treated as a
     *                     single item for repeating and shuffling.
     * @param shuffleOrder The {@link ShuffleOrder} to use when shuffling the child timelines.
     */
    public ConcatenatedTimeline(boolean isAtomic, ShuffleOrder shuffleOrder) {
        // Atomic concatenation forces shuffle off in every navigation method below.
        this.shuffleDisabled = isAtomic;
        this.shuffleOrder = shuffleOrder;
        this.childCount = shuffleOrder.getLength();
    }

    @Override
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (childCount == 0) {
            return -1;
        }
        // Shuffle is applied only when the timeline is not atomic and the caller asks for it.
        shuffleModeEnabled = !shuffleDisabled && shuffleModeEnabled;
        int firstChildIndex =
                shuffleModeEnabled ? shuffleOrder.getFirstIndex() : 0;
        // Empty children are skipped; if every child is empty the result is -1, the same as for no
        // children.
        while (getTimelineByChildIndex(firstChildIndex).isEmpty()) {
            firstChildIndex = getNextChildIndex(firstChildIndex, shuffleModeEnabled);
            if (firstChildIndex == -1) {
                return -1;
            }
        }
        return getFirstWindowIndexByChild(firstChildIndex)
                + getTimelineByChildIndex(firstChildIndex).getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        if (childCount == 0) {
            return -1;
        }
        shuffleModeEnabled = !shuffleDisabled && shuffleModeEnabled;
        int lastChildIndex =
                shuffleModeEnabled ? shuffleOrder.getLastIndex() : childCount - 1;
        while (getTimelineByChildIndex(lastChildIndex).isEmpty()) {
            lastChildIndex = getPreviousChildIndex(lastChildIndex, shuffleModeEnabled);
            if (lastChildIndex == -1) {
                return -1;
            }
        }

        return getFirstWindowIndexByChild(lastChildIndex)
                + getTimelineByChildIndex(lastChildIndex).getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode,
                                  boolean shuffleModeEnabled) {
        if (shuffleDisabled) {
            // Atomic children repeat as a whole: repeat-one (1) becomes repeat-all (2).
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        // Find next window within current child.
        int childIndex = getChildIndexByWindow(windowIndex);
        int firstWindowIndexInChild = getFirstWindowIndexByChild(childIndex);
        // Repeat-all is passed to the child as mode 0 so the child does not wrap by itself;
        // wrapping across children is handled below.
        int nextWindowIndexInChild = getTimelineByChildIndex(childIndex)
                .getNextWindowIndex(windowIndex - firstWindowIndexInChild,
                        repeatMode == 2 ? 0 : repeatMode,
                        shuffleModeEnabled);
        if (nextWindowIndexInChild != -1) {
            // Next window found in current child.
            return firstWindowIndexInChild + nextWindowIndexInChild;
        }

        // If not found, find first window of next non-empty child.
        int nextChildIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
        while (nextChildIndex != -1
                && getTimelineByChildIndex(nextChildIndex).isEmpty()) {
            nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
        }
        if (nextChildIndex != -1) {
            return getFirstWindowIndexByChild(nextChildIndex)
                    + getTimelineByChildIndex(nextChildIndex).getFirstWindowIndex(shuffleModeEnabled);
        }

        // If not found, this is the last window.
        if (repeatMode == 2) {
            return getFirstWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, boolean setIds,
                                  long defaultPositionProjectionUs) {
        int childIndex = getChildIndexByWindow(windowIndex);
        int firstWindowIndexInChild = getFirstWindowIndexByChild(childIndex);
        int firstPeriodIndexInChild = getFirstPeriodIndexByChild(childIndex);
        getTimelineByChildIndex(childIndex)
                .getWindow(windowIndex - firstWindowIndexInChild, window, setIds, defaultPositionProjectionUs);
        // The child fills in period indices local to itself; these two fields are shifted by the
        // child's first period index to make them global.
        window.ʽ += firstPeriodIndexInChild;
        window.ʾ += firstPeriodIndexInChild;
        return window;
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        int childIndex = getChildIndexByPeriod(periodIndex);
        int firstWindowIndexInChild = getFirstWindowIndexByChild(childIndex);
        int firstPeriodIndexInChild = getFirstPeriodIndexByChild(childIndex);
        getTimelineByChildIndex(childIndex)
                .getPeriod(periodIndex - firstPeriodIndexInChild, period, setIds);
        period.windowIndex += firstWindowIndexInChild;
        if (setIds) {
            // A global period uid is the pair (child uid, period uid in the child), which
            // getIndexOfPeriod and getPeriodByUid split apart again.
            period.uid =
                    createPair(getUidByChild(childIndex), period.uid);
        }
        return period;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // A uid that is not such a pair cannot belong to this timeline.
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Object childUid = getFirstValue(uid);
        Object periodUid = getSecondValue(uid);
        int childIndex = getChildIndexByUid(childUid);
        if (childIndex == -1) {
            return -1;
        }
        int periodIndexInChild = getTimelineByChildIndex(childIndex).getIndexOfPeriod(periodUid);
        return periodIndexInChild == -1
                ? -1
                : getFirstPeriodIndexByChild(childIndex) + periodIndexInChild;
    }

    @Override
    public final Period getPeriodByUid(Object uid, Period period) {
        // Assumes the uid is a pair from this timeline; an unknown child uid is not checked here.
        Object childUid = getFirstValue(uid);
        Object periodUid = getSecondValue(uid);
        int childIndex = getChildIndexByUid(childUid);
        int firstWindowIndexInChild = getFirstWindowIndexByChild(childIndex);
        getTimelineByChildIndex(childIndex).getPeriodByUid(periodUid, period);
        period.windowIndex += firstWindowIndexInChild;
        period.uid = uid;
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        int childIndex = getChildIndexByPeriod(periodIndex);
        int firstPeriodIndexInChild = getFirstPeriodIndexByChild(childIndex);
        Object periodUidInChildTimeline =
                getTimelineByChildIndex(childIndex).getUidOfPeriod(periodIndex - firstPeriodIndexInChild);
        return createPair(getUidByChild(childIndex), periodUidInChildTimeline);
    }

    /**
     * Returns the child timeline info at the specified index.
     *
     * @param childIndex The child index.
     */
    public abstract Timeline getTimelineByChildIndex(int childIndex);

    /**
     * Returns the first window index belonging to the child at the given index.
     *
     * @param childIndex The child index.
     */
    public abstract int getFirstWindowIndexByChild(int childIndex);

    /**
     * Returns the child index for the given unique child id, or -1 if not found.
     */
    public abstract int getChildIndexByUid(Object childUid);

    /**
     * Returns the index of the child to which the given period belongs.
     *
     * @param periodIndex An period index.
     */
    public abstract int getChildIndexByPeriod(int periodIndex);

    /**
     * Returns the index of the child to which the given window belongs.
     *
     * @param windowIndex A window index.
     */
    public abstract int getChildIndexByWindow(int windowIndex);

    /**
     * Returns the unique id of the child with the given index.
     *
     * @param childIndex A child index.
     */
    public abstract Object getUidByChild(int childIndex);

    /**
     * Returns the first period index belonging to the child at the given index.
     *
     * @param childIndex The child index.
     */
    public abstract int getFirstPeriodIndexByChild(int childIndex);

    /**
     * Without shuffle the next child is index plus one, and -1 after the last child, for example 2
     * then -1 when childCount is 3.
     */
    public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
        return shuffleModeEnabled
                ? shuffleOrder.getNextIndex(childIndex)
                : childIndex < childCount - 1 ? childIndex + 1 : -1;
    }

    public final int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
        return shuffleModeEnabled
                ? shuffleOrder.getPreviousIndex(childIndex)
                : childIndex > 0 ? childIndex - 1 : -1;
    }

}
