/*
 * Defines callbacks for media-period lifecycle and load events, plus EventDispatcher, which sends
 * each event to every registered listener. A dispatcher carries a window index, an optional
 * MediaPeriodId and a millisecond time offset. It shares its CopyOnWriteArrayList of
 * handler/listener pairs with every copy made by copyWithMediaPeriod. The raw-argument notify
 * overloads wrap their values into LoadEventInfo and MediaLoadData, passing microsecond media
 * times through adjustMediaTime. They then forward to the object-taking overload, which delivers
 * the event on each listener's handler thread via postOrRun.
 */
package com.selsavex.zixun;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every callback gets the dispatcher's window index first. Created, released, reading-started and
 * upstream-discarded events get a period that was checked to be non-null. Load and format events
 * get the dispatcher's mediaPeriodId field, which may be null.
 */
public interface MediaSourceEventListener {
    /**
     * When built by the short notifyDownstreamFormatChanged overload, the data's end time is
     * C.TIME_UNSET and only its start time is set.
     */
    void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onReadingStarted(int windowIndex, MediaPeriodId mediaPeriodId);

    void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    /**
     * The error and wasCanceled values arrive exactly as passed to notifyLoadError; nothing here
     * inspects or changes them.
     */
    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId);

    void onMediaPeriodCreated(int windowIndex, MediaPeriodId mediaPeriodId);

    /**
     * Immutable snapshot of one load. The media times are in milliseconds with the dispatcher's
     * offset already applied; C.TIME_UNSET marks an unset time.
     */
    final class MediaLoadData {
        public final int dataType;
        public final Format trackFormat;
        /**
         * The raw-argument overloads that omit track details fill in 0. notifyUpstreamDiscarded
         * always fills in 3.
         */
        public final int trackSelectionReason;
        public final Object trackSelectionData;
        /**
         * Set to -1 by the overloads that take no track arguments.
         */
        public final int trackType;
        public final long mediaStartTimeMs;
        /**
         * Left as C.TIME_UNSET for format-change events built from a single media time.
         */
        public final long mediaEndTimeMs;

        public MediaLoadData(int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
            this.dataType = dataType;
            this.trackType = trackType;
            this.trackFormat = trackFormat;
            this.trackSelectionReason = trackSelectionReason;
            this.trackSelectionData = trackSelectionData;
            this.mediaStartTimeMs = mediaStartTimeMs;
            this.mediaEndTimeMs = mediaEndTimeMs;
        }

    }

    final class EventDispatcher {
        /**
         * Passed as the first argument of every callback this dispatcher sends.
         */
        public final int windowIndex;
        /**
         * Null from the no-argument constructor. The four period-scoped notify methods then fail
         * their checkNotNull before notifying anyone.
         */
        public final MediaPeriodId mediaPeriodId;
        /**
         * The same list object is shared with every copy. Each notify iterates a snapshot, so adds
         * or removes during delivery do not affect an event already being sent.
         */
        public final CopyOnWriteArrayList<ListenerHolder> listeners;
        /**
         * Added to each converted media time. For example, with an offset of 1000 ms and a
         * converted value of 2500, listeners see 3500.
         */
        public final long mediaTimeOffsetMs;

        /**
         * Empty listener list, window 0, no period and zero offset, so media times are only
         * converted and not shifted.
         */
        public EventDispatcher() {
            this(new CopyOnWriteArrayList<ListenerHolder>(), 0, (MediaPeriodId) null, 0L);
        }

        public EventDispatcher(CopyOnWriteArrayList<ListenerHolder> listeners, int windowIndex, MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            this.listeners = listeners;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.mediaTimeOffsetMs = mediaTimeOffsetMs;
        }

        /**
         * Only the window, period and offset change. A listener added through the original or any
         * copy is seen by all of them because the list is shared.
         */
        public EventDispatcher copyWithMediaPeriod(int windowIndex, MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            return new EventDispatcher(this.listeners, windowIndex, mediaPeriodId, mediaTimeOffsetMs);
        }

        public void addEventListener(Handler handler, MediaSourceEventListener mediaSourceEventListener) {
            // Rejects a null handler or listener through Assertions.checkArgument before anything
            // is stored.
            Assertions.checkArgument(handler != null && mediaSourceEventListener != null);
            // Each call adds a new holder, so registering the same listener twice makes it receive
            // each event twice until removed.
            this.listeners.add(new ListenerHolder(handler, mediaSourceEventListener));
        }

        public void removeEventListener(MediaSourceEventListener mediaSourceEventListener) {
            // The iterator walks a snapshot, so removing inside the loop is allowed, and every
            // holder for the listener is removed, not just the first.
            for (ListenerHolder listenerHolder : this.listeners) {
                // Matches by reference, not equals, so only the exact listener instance that was
                // registered is removed.
                if (listenerHolder.listener == mediaSourceEventListener) {
                    this.listeners.remove(listenerHolder);
                }
            }
        }

        /**
         * Reads the period once, then runs or posts one callback per holder in the iterator's
         * snapshot. A listener added after the snapshot is taken misses this event.
         */
        public void notifyMediaPeriodCreated() {
            // Fails before any listener is notified if the dispatcher has no period.
            MediaPeriodId mediaPeriodId = (MediaPeriodId) Assertions.checkNotNull(this.mediaPeriodId);
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (true) {
                if (it.hasNext()) {
                    ListenerHolder listenerHolder = it.next();
                    MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                    // The holder's listener goes into a local so that each lambda captures its own
                    // listener rather than the loop variable.
                    postOrRun(listenerHolder.handler, () -> dispatchMediaPeriodCreated(mediaSourceEventListener, mediaPeriodId));
                } else {
                    return;
                }
            }
        }

        /**
         * Same snapshot-and-post pattern as notifyMediaPeriodCreated, including the non-null
         * period requirement.
         */
        public void notifyMediaPeriodReleased() {
            MediaPeriodId mediaPeriodId = (MediaPeriodId) Assertions.checkNotNull(this.mediaPeriodId);
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (true) {
                if (it.hasNext()) {
                    ListenerHolder listenerHolder = it.next();
                    MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                    postOrRun(listenerHolder.handler, () -> dispatchMediaPeriodReleased(mediaSourceEventListener, mediaPeriodId));
                } else {
                    return;
                }
            }
        }

        /**
         * Same pattern as notifyMediaPeriodCreated, including the non-null period requirement.
         */
        public void notifyReadingStarted() {
            MediaPeriodId mediaPeriodId = (MediaPeriodId) Assertions.checkNotNull(this.mediaPeriodId);
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (true) {
                if (it.hasNext()) {
                    ListenerHolder listenerHolder = it.next();
                    MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                    postOrRun(listenerHolder.handler, () -> dispatchReadingStarted(mediaSourceEventListener, mediaPeriodId));
                } else {
                    return;
                }
            }
        }

        /**
         * No period check here. The dispatched callback passes the mediaPeriodId field, which is
         * null for a dispatcher built without one.
         */
        public void notifyLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (true) {
                if (it.hasNext()) {
                    ListenerHolder listenerHolder = it.next();
                    MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                    postOrRun(listenerHolder.handler, () -> dispatchLoadStarted(mediaSourceEventListener, loadEventInfo, mediaLoadData));
                } else {
                    return;
                }
            }
        }

        /**
         * Reads dataSpec.uri, so dataSpec must be non-null. The LoadEventInfo gets an empty header
         * map and zero load duration and bytes.
         */
        public void notifyLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs) {
            notifyLoadStarted(new LoadEventInfo(dataSpec, dataSpec.uri, Collections.emptyMap(), elapsedRealtimeMs, 0L, 0L), new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, adjustMediaTime(mediaStartTimeUs), adjustMediaTime(mediaEndTimeUs)));
        }

        /**
         * Fills the track defaults (type -1, no format or selection data, reason 0) and passes
         * both times as C.TIME_UNSET, which adjustMediaTime keeps unset.
         */
        public void notifyLoadStarted(DataSpec dataSpec, int dataType, long elapsedRealtimeMs) {
            notifyLoadStarted(dataSpec, dataType, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET, elapsedRealtimeMs);
        }

        /**
         * Like notifyLoadStarted: no period check, and listeners get the dispatcher's period field
         * as it is.
         */
        public void notifyLoadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (true) {
                if (it.hasNext()) {
                    ListenerHolder listenerHolder = it.next();
                    MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                    postOrRun(listenerHolder.handler, () -> dispatchLoadCompleted(mediaSourceEventListener, loadEventInfo, mediaLoadData));
                } else {
                    return;
                }
            }
        }

        /**
         * Argument order matters: the two media times get adjusted, while the three trailing longs go
         * unchanged into LoadEventInfo.
         */
        public void notifyLoadCompleted(DataSpec dataSpec, Uri uri, Map<String, List<String>> map, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
            notifyLoadCompleted(new LoadEventInfo(dataSpec, uri, map, elapsedRealtimeMs, loadDurationMs, bytesLoaded), new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, adjustMediaTime(mediaStartTimeUs), adjustMediaTime(mediaEndTimeUs)));
        }

        /**
         * Uses the same track defaults as the short notifyLoadStarted, but the URI, headers,
         * duration and byte count come from the caller.
         */
        public void notifyLoadCompleted(DataSpec dataSpec, Uri uri, Map<String, List<String>> map, int dataType, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
            notifyLoadCompleted(dataSpec, uri, map, dataType, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
        }

        /**
         * Snapshot-and-post delivery with no period check, as in notifyLoadStarted.
         */
        public void notifyLoadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (true) {
                if (it.hasNext()) {
                    ListenerHolder listenerHolder = it.next();
                    MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                    postOrRun(listenerHolder.handler, () -> dispatchLoadCanceled(mediaSourceEventListener, loadEventInfo, mediaLoadData));
                } else {
                    return;
                }
            }
        }

        /**
         * Builds the same LoadEventInfo/MediaLoadData pair as the long notifyLoadCompleted, from
         * arguments in the same order.
         */
        public void notifyLoadCanceled(DataSpec dataSpec, Uri uri, Map<String, List<String>> map, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
            notifyLoadCanceled(new LoadEventInfo(dataSpec, uri, map, elapsedRealtimeMs, loadDurationMs, bytesLoaded), new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, adjustMediaTime(mediaStartTimeUs), adjustMediaTime(mediaEndTimeUs)));
        }

        /**
         * Same defaults as the short notifyLoadCompleted.
         */
        public void notifyLoadCanceled(DataSpec dataSpec, Uri uri, Map<String, List<String>> map, int dataType, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
            notifyLoadCanceled(dataSpec, uri, map, dataType, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
        }

        /**
         * The error and wasCanceled flag are captured per event and reach every listener
         * unchanged.
         */
        public void notifyLoadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (true) {
                if (it.hasNext()) {
                    ListenerHolder listenerHolder = it.next();
                    MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                    postOrRun(listenerHolder.handler, () -> dispatchLoadError(mediaSourceEventListener, loadEventInfo, mediaLoadData, error, wasCanceled));
                } else {
                    return;
                }
            }
        }

        /**
         * Argument mapping matches the long notifyLoadCompleted, with error and wasCanceled passed
         * through at the end.
         */
        public void notifyLoadError(DataSpec dataSpec, Uri uri, Map<String, List<String>> map, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
            notifyLoadError(new LoadEventInfo(dataSpec, uri, map, elapsedRealtimeMs, loadDurationMs, bytesLoaded), new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, adjustMediaTime(mediaStartTimeUs), adjustMediaTime(mediaEndTimeUs)), error, wasCanceled);
        }

        public void notifyLoadError(DataSpec dataSpec, Uri uri, Map<String, List<String>> map, int dataType, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
            notifyLoadError(dataSpec, uri, map, dataType, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET, elapsedRealtimeMs, loadDurationMs, bytesLoaded, error, wasCanceled);
        }

        /**
         * Requires a period, like notifyMediaPeriodCreated, and passes the captured value to each
         * listener.
         */
        public void notifyUpstreamDiscarded(MediaLoadData mediaLoadData) {
            MediaPeriodId mediaPeriodId = (MediaPeriodId) Assertions.checkNotNull(this.mediaPeriodId);
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (true) {
                if (it.hasNext()) {
                    ListenerHolder listenerHolder = it.next();
                    MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                    postOrRun(listenerHolder.handler, () -> dispatchUpstreamDiscarded(mediaSourceEventListener, mediaPeriodId, mediaLoadData));
                } else {
                    return;
                }
            }
        }

        public void notifyUpstreamDiscarded(int trackType, long mediaStartTimeUs, long mediaEndTimeUs) {
            // Always uses dataType 1 and reason 3, with no format or selection data; only the
            // track type and the two adjusted times vary.
            notifyUpstreamDiscarded(new MediaLoadData(1, trackType, null, 3, null, adjustMediaTime(mediaStartTimeUs), adjustMediaTime(mediaEndTimeUs)));
        }

        /**
         * No period check; listeners get the period field, possibly null.
         */
        public void notifyDownstreamFormatChanged(MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (true) {
                if (it.hasNext()) {
                    ListenerHolder listenerHolder = it.next();
                    MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                    postOrRun(listenerHolder.handler, () -> dispatchDownstreamFormatChanged(mediaSourceEventListener, mediaLoadData));
                } else {
                    return;
                }
            }
        }

        public void notifyDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeUs) {
            // The single media time becomes the start time and the end is C.TIME_UNSET; dataType
            // is fixed at 1.
            notifyDownstreamFormatChanged(new MediaLoadData(1, trackType, trackFormat, trackSelectionReason, trackSelectionData, adjustMediaTime(mediaTimeUs), C.TIME_UNSET));
        }

        // Converts to milliseconds and applies the offset; an unset time stays unset.
        public final long adjustMediaTime(long mediaTimeUs) {
            long usToMs = RateMath.usToMs(mediaTimeUs);
            // The unset check applies to the converted value. For example, with offset 0 a
            // converted 2500 is returned as 2500, and with offset 1000 as 3500.
            return usToMs == C.TIME_UNSET ? C.TIME_UNSET : this.mediaTimeOffsetMs + usToMs;
        }

        // Runs at once when already on the handler's thread, otherwise posts to it.
        public final void postOrRun(Handler handler, Runnable runnable) {
            // On a thread with no Looper, myLooper() returns null, which never matches the
            // handler's looper, so the callback is posted. An inline run finishes before the
            // notify method moves to the next listener.
            if (handler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                // A posted callback runs later, in the order of that handler's queue. The boolean
                // returned by post is ignored.
                handler.post(runnable);
            }
        }

        private void dispatchMediaPeriodCreated(MediaSourceEventListener mediaSourceEventListener, MediaPeriodId mediaPeriodId) {
            mediaSourceEventListener.onMediaPeriodCreated(this.windowIndex, mediaPeriodId);
        }

        private void dispatchMediaPeriodReleased(MediaSourceEventListener mediaSourceEventListener, MediaPeriodId mediaPeriodId) {
            mediaSourceEventListener.onMediaPeriodReleased(this.windowIndex, mediaPeriodId);
        }

        private void dispatchReadingStarted(MediaSourceEventListener mediaSourceEventListener, MediaPeriodId mediaPeriodId) {
            mediaSourceEventListener.onReadingStarted(this.windowIndex, mediaPeriodId);
        }

        /**
         * The load helpers read this.mediaPeriodId when the callback runs. The field is final, so
         * it is the same value the notify call saw.
         */
        private void dispatchLoadStarted(MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            mediaSourceEventListener.onLoadStarted(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void dispatchLoadCompleted(MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            mediaSourceEventListener.onLoadCompleted(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void dispatchLoadCanceled(MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            mediaSourceEventListener.onLoadCanceled(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void dispatchLoadError(MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            mediaSourceEventListener.onLoadError(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
        }

        private void dispatchUpstreamDiscarded(MediaSourceEventListener mediaSourceEventListener, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            mediaSourceEventListener.onUpstreamDiscarded(this.windowIndex, mediaPeriodId, mediaLoadData);
        }

        private void dispatchDownstreamFormatChanged(MediaSourceEventListener mediaSourceEventListener, MediaLoadData mediaLoadData) {
            mediaSourceEventListener.onDownstreamFormatChanged(this.windowIndex, this.mediaPeriodId, mediaLoadData);
        }

        /**
         * Pairs a listener with the Handler whose thread receives its callbacks. No equals is
         * defined here, so list removal matches holders by identity.
         */
        public static final class ListenerHolder {
            public final Handler handler;
            public final MediaSourceEventListener listener;

            public ListenerHolder(Handler handler, MediaSourceEventListener mediaSourceEventListener) {
                this.handler = handler;
                this.listener = mediaSourceEventListener;
            }

        }
    }

    final class LoadEventInfo {
        public LoadEventInfo(DataSpec dataSpec, Uri uri, Map<String, List<String>> map, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        }


    }
}
