/*
 * Tracks which list-like views and their children appear on screen, which item the user clicked,
 * and how long a page opened by that click stays in front, then hands each batch to an optional
 * callback and to EventReporter. Public entry points capture the current time on the caller's
 * thread and post the work to one background HandlerThread, where the exposure maps, event maps,
 * click state and pending views are updated. Work that touches the view tree's observers, such as
 * adding or removing the shared scroll listener or reading WebView metrics, is sent back to the UI
 * thread. A traversal finds exposable views, binds the scroll listener to them and records
 * exposures; scroll changes trigger a debounced rescan that records per-child events. On pause,
 * open entries are closed at the pause time, sent and cleared, and a page view is reported if the
 * page was entered within 5 seconds of a click.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.MtjConfig;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONArrayInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@Instrumented
public class FeedViewCrawler {
    /**
     * Created eagerly when the class loads; the constructor starts a background thread, so every
     * extra instance starts another thread.
     */
    public static final FeedViewCrawler instance = new FeedViewCrawler();

    /**
     * Set true by each resume and false by each pause; ScanUpdateTask uses it to run one
     * child-event scan after a resume and then clears it. It starts as true, so the first update
     * also scans.
     */
    public boolean resumed = true;
    /**
     * True while the current page was resumed within 5 seconds of a click made on the page paused
     * just before it (see isQuickReturn). It gates the capture of pendingViews and the page view
     * report on pause.
     */
    public boolean isReturning;
    public boolean clickable;
    /**
     * Ensures pendingViews is captured only once per returning page; it is cleared after the page
     * view is reported.
     */
    public boolean hasPendingViews;
    /**
     * Written on the UI thread by requestWebMetrics while holding lock, and read by
     * measureContentSize after it waits on the same monitor; webScale follows the same rule.
     */
    public float webContentHeight = 0;
    public float webScale = 0;
    /**
     * Time of the last tracked click, used by isQuickReturn as the click time. A value of 0 makes
     * the elapsed time huge, so no quick return can be detected.
     */
    public long pageStartTime;
    /**
     * Resume time of the current page; it is the start of the reported page view and the reference
     * point for the 50 ms check in collectVisibleViews.
     */
    public long resumeTime;

    /**
     * Click state captured by recordClick and cleared by resetPageState; reportPageView sends
     * nothing while clickTitle or clickViewId is empty.
     */
    public String clickPage;
    public String clickTitle;
    public String clickViewId;
    public String clickKey;
    /**
     * Page name recorded at the last pause, compared against the next resumed page.
     */
    public String currentPage;

    /**
     * Bound to the looper of the background thread started in the constructor, so posted tasks run
     * one at a time in the order they were posted.
     */
    public Handler handler;
    /**
     * Monitor for handing WebView metrics from the UI thread to the background thread.
     */
    public Object lock;
    /**
     * The last resumed activity, held weakly; the scroll listener and the back-key task read it.
     */
    public WeakReference<Activity> activityRef;
    public Context appContext;
    /**
     * Optional receiver of each batch; when it is null, batches still go to EventReporter.
     */
    public FeedCallback listener;
    /**
     * Created lazily and shared by every watched view, so it can later be removed from each
     * observer by identity.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Synchronized because ScanBindTask adds to it on the UI thread while the background thread
     * reads and prunes it. Loops over it read by index inside try blocks because its size can
     * change between checks.
     */
    public List<WeakReference<View>> watchedViews = Collections.synchronizedList(new ArrayList());
    /**
     * Volatile so a strategy set from any thread is seen by tasks on the background thread.
     */
    public volatile MtjConfig.FeedTrackStrategy trackStrategy = MtjConfig.FeedTrackStrategy.TRACK_ALL;
    /**
     * Candidate views for the page view size, largest area first, with the root view appended
     * last.
     */
    public List<WeakReference<View>> pendingViews = new ArrayList();
    /**
     * One exposure list per view. Keys are WeakReference objects, which compare by identity, so
     * lookups go through findExposureEntry, which compares the referents.
     */
    public HashMap<WeakReference<View>, ArrayList<ViewExposure>> viewExposures = new HashMap();
    /**
     * Per parent view, events grouped under the string from buildEventKey.
     */
    public HashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> viewEvents = new HashMap();
    /**
     * The last scan task posted by scheduleScan, kept so the next call can cancel it.
     */
    public Runnable pendingFlush = null;

    /**
     * Callbacks run on the background thread from inside onPageChanged, after each batch has been
     * sorted by timestamp.
     */
    public interface FeedCallback {
        void onViewExposuresReady(ArrayList<ViewExposure> exposures);

        void onViewEventsReady(ArrayList<ViewEvent> events);

        void onPageViewReady(PageView pageView);
    }

    /**
     * The thread is never quit here, so it lives as long as the process.
     */
    public FeedViewCrawler() {
        lock = new Object();

        HandlerThread thread = new HandlerThread("feedViewCrawlerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static FeedViewCrawler getInstance() {
        return instance;
    }

    public void setTrackStrategy(MtjConfig.FeedTrackStrategy trackStrategy) {
        this.trackStrategy = trackStrategy;
    }

    /**
     * The time is taken when the call is made, not when the task runs, so queue delay does not
     * shift it. The activity is held weakly so a queued task does not keep it alive, and resumed
     * is set even if the activity has already been collected.
     */
    public void onResume(final Activity activity) {
        if (activity == null) {
            return;
        }
        final WeakReference weakActivity = new WeakReference(activity);
        final long time = System.currentTimeMillis();
        this.handler.post(new Runnable() {
            public void run() {
                FeedViewCrawler.this.resumed = true;
                Activity current = (Activity) weakActivity.get();
                if (current == null) {
                    return;
                } else {
                    FeedViewCrawler.this.onActivityResumed(current, time);
                }
            }
        });
    }

    /**
     * Same pattern as onResume: a pause clears resumed, then closes and flushes everything through
     * onPageChanged using the pause time.
     */
    public void onPause(final Activity activity) {
        if (activity == null) {
            return;
        }
        final WeakReference weakActivity = new WeakReference(activity);
        final long time = System.currentTimeMillis();
        this.handler.post(new Runnable() {
            public void run() {
                FeedViewCrawler.this.resumed = false;
                Activity current = (Activity) weakActivity.get();
                if (current == null) {
                    return;
                } else {
                    FeedViewCrawler.this.onPageChanged(current, time);
                }
            }
        });
    }

    /**
     * Debounces scans: each call cancels the previous pending task and posts a new one 350 ms
     * later. For calls at 0, 100 and 200 ms only the last runs, at about 550 ms, with time 200
     * captured at that last call.
     */
    public void scheduleScan(final WeakReference<Activity> weakActivity) {
        if (weakActivity == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        Runnable task = new Runnable() {
            public void run() {
                Activity activity = (Activity) weakActivity.get();
                if (activity == null) {
                    return;
                }
                FeedViewCrawler.this.scanWatchedViews(activity, time);
            }
        };
        if (this.pendingFlush != null) {
            this.handler.removeCallbacks(this.pendingFlush);
        }

        this.pendingFlush = task;
        this.handler.postDelayed(task, 350L);
    }

    /**
     * Starts a full traversal of the activity's view tree on the background thread.
     */
    public void scheduleCollectVisibleViews(Activity activity) {
        if (activity == null) {
            return;
        }
        final WeakReference weakActivity = new WeakReference(activity);
        final long time = System.currentTimeMillis();
        Runnable task = new Runnable() {
            public void run() {
                Activity current = (Activity) weakActivity.get();
                if (current == null) {
                    return;
                }
                FeedViewCrawler.this.collectVisibleViews(current, time);
            }
        };
        this.handler.post(task);
    }

    /**
     * Both the activity and the view are held weakly; if either is collected before the task runs,
     * the click is dropped.
     */
    public void onViewClicked(final View view, Activity activity) {
        if (view == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        final WeakReference weakActivity = new WeakReference(activity);
        final WeakReference weakView = new WeakReference(view);
        final long time = System.currentTimeMillis();
        Runnable task = new Runnable() {
            public void run() {
                Activity current = (Activity) weakActivity.get();
                if (current == null) {
                    return;
                } else {
                    View clicked = (View) weakView.get();
                    if (clicked == null) {
                        return;
                    } else {
                        FeedViewCrawler.this.recordClick(view, current, time);
                    }
                }
            }
        };
        this.handler.post(task);
    }

    /**
     * Clears click state when back is released on the page where the click happened, so leaving
     * that page is not taken as entering a page from the click.
     */
    public void onBackKey(KeyEvent event) {
        if (event == null) {
            return;
        }
        // 4 is KeyEvent.KEYCODE_BACK and 1 is KeyEvent.ACTION_UP, so only the release of the back
        // key passes.
        if (event.getKeyCode() != 4) {
            return;
        }
        if (event.getAction() != 1) {
            return;
        }
        Runnable task = new Runnable() {
            public void run() {
                if (FeedViewCrawler.this.activityRef == null) {
                    return;
                }
                Activity activity = (Activity) FeedViewCrawler.this.activityRef.get();
                if (activity == null) {
                    return;
                }
                String pageName = ViewTrackUtils.getPageName(activity);
                if (TextUtils.isEmpty(FeedViewCrawler.this.clickPage) || !FeedViewCrawler.this.clickPage.equals(pageName)) {
                    return;
                }
                FeedViewCrawler.this.resetPageState();
            }
        };
        handler.post(task);
    }

    /**
     * Posted instead of set directly so the change is ordered after the tracking tasks already
     * queued.
     */
    public void setPageName(final String name) {
        Runnable task = new Runnable() {
            public void run() {
                TrackConfig.getInstance().setPageName(name);
            }
        };
        this.handler.post(task);
    }

    public boolean isTrackingDisabled() {
        return this.trackStrategy == MtjConfig.FeedTrackStrategy.TRACK_NONE;
    }

    /**
     * Called on the UI thread by ScanBindTask and by the removal task in onPageChanged. Because
     * both use the same instance, the listener they remove is the one that was added.
     */
    public final ViewTreeObserver.OnScrollChangedListener getScrollListener() {
        if (this.scrollListener == null) {
            this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                public void onScrollChanged() {
                    FeedViewCrawler.this.scheduleScan(FeedViewCrawler.this.activityRef);
                }
            };
        }

        return this.scrollListener;
    }

    /**
     * Runs on pause. It reports the page view before clearing pendingViews, and closes open
     * entries at the pause time before flushing them, so each duration ends at the pause. Flushing
     * must come before clearing, since clearing empties the same maps that are read to build the
     * batches.
     */
    public final void onPageChanged(Activity activity, long time) {
        this.currentPage = ViewTrackUtils.getPageName(activity);
        // If the last click happened on a different page, its time is dropped. The next
        // isQuickReturn then sees resumeTime - 0, which is far above 5000 ms, and returns false.
        if (!TextUtils.isEmpty(this.clickPage) && !this.clickPage.equals(this.currentPage)) {
            this.pageStartTime = 0L;
        }

        if (this.isReturning) {
            this.reportPageView(activity, this.resumeTime, time, this.pendingViews);
            this.pendingViews.clear();
            this.hasPendingViews = false;
        }

        this.closeAllOpenEntries(this.viewExposures, this.viewEvents, time);
        this.flushViewExposures(this.viewExposures);
        this.clearViewExposures(this.viewExposures);
        this.flushViewEvents(this.viewEvents);
        this.clearViewEvents(this.viewEvents);
        // Observer changes must happen on the UI thread. The removal also empties watchedViews, so
        // the next traversal binds the listener again.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    FeedViewCrawler.this.removeScrollListeners(FeedViewCrawler.this.watchedViews, FeedViewCrawler.this.getScrollListener());
                }
            });
        }

    }

    public final void onActivityResumed(Activity activity, long time) {
        this.appContext = activity.getApplicationContext();
        this.activityRef = new WeakReference(activity);
        this.resumeTime = time;
        String pageName = ViewTrackUtils.getPageName(activity);
        // isReturning is recomputed only when this page differs from the page recorded at the last
        // pause. Otherwise it keeps its previous value.
        if (!ViewTrackUtils.isSamePage(pageName, this.currentPage)) {
            this.isReturning = false;
            // Example: click on page A at 10000, pause A at 10200 so currentPage is A, resume B at
            // 12500. B differs from A, the click page equals the last page, and 12500 - 10000 =
            // 2500 is under 5000, so isReturning becomes true.
            if (this.isQuickReturn(pageName, this.clickPage, this.currentPage, this.pageStartTime, this.resumeTime, activity)) {
                this.isReturning = true;
            }

        }
    }

    /**
     * True only when all three names are non-empty, the resumed page is not the click page, the
     * click page is the page just paused, and the resume came strictly between 0 and 5000 ms after
     * the click. Resuming at 15000 after a click at 10000 gives 5000 and returns false.
     */
    public final boolean isQuickReturn(String pageName, String clickPage, String lastPage, long clickTime, long resumeTime, Activity activity) {
        if (TextUtils.isEmpty(pageName)) {
            return false;
        } else if (TextUtils.isEmpty(clickPage)) {
            return false;
        } else if (TextUtils.isEmpty(lastPage)) {
            return false;
        } else if (pageName.equals(clickPage)) {
            return false;
        } else if (!clickPage.equals(lastPage)) {
            return false;
        } else {
            long elapsed = resumeTime - clickTime;
            if (elapsed <= 0L) {
                return false;
            } else if (elapsed >= 5000L) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * True only when more than 50 ms have passed: 50 gives false and 51 gives true. A negative or
     * zero difference also gives false.
     */
    public final boolean isLongEnough(long startTime, long endTime) {
        long elapsed = endTime - startTime;
        if (elapsed <= 0L) {
            return false;
        } else if (elapsed <= 50L) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Traverses from the root on the background thread and collects three things: areas of
     * sizeable views, visible trackable views and all exposable views. On a returning page, the
     * first traversal that comes more than 50 ms after the resume fixes the page-view candidates.
     * The listener binding and exposure recording continue in ScanBindTask and ScanUpdateTask.
     */
    public final void collectVisibleViews(Activity activity, long time) {
        HashMap areas = new HashMap();
        ArrayList trackable = new ArrayList();
        ArrayList exposable = new ArrayList();
        View root = ViewTrackUtils.getRootView(activity);
        this.traverseViews(activity, root, areas, trackable, exposable);
        if (this.isReturning && !this.hasPendingViews) {
            if (this.isLongEnough(this.resumeTime, time)) {
                List pending = this.sortViewsByArea(areas);
                // The root is appended after the sorted views, so reportPageView falls back to it
                // only when every larger candidate has been collected.
                pending.add(new WeakReference(root));
                this.pendingViews = pending;
                this.hasPendingViews = true;
            }
        }

        if (activity != null) {
            activity.runOnUiThread(new ScanBindTask(this, exposable, time, trackable, activity));
        }

    }

    /**
     * Orders views by area, largest first, by comparing the second value to the first. Views with
     * equal areas keep whatever order the HashMap produced. Only weak references are returned, so
     * the list does not keep views alive.
     */
    public final ArrayList<WeakReference<View>> sortViewsByArea(HashMap<View, Integer> areas) {
        ArrayList entries = new ArrayList(areas.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<View, Integer>>() {
            public int compare(Map.Entry<View, Integer> first, Map.Entry<View, Integer> second) {
                return second.getValue().compareTo(first.getValue());
            }
        });
        ArrayList result = new ArrayList(entries.size());
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            result.add(new WeakReference((View) entry.getKey()));
        }

        return result;
    }

    /**
     * Depth-first walk. An ignored view prunes its whole subtree. Every exposable view goes to
     * exposable so it can get a scroll listener, but only those that are visible and allowed by
     * the strategy go to trackable.
     */
    public final void traverseViews(Activity activity, View view, HashMap<View, Integer> areas, ArrayList<View> trackable, ArrayList<View> exposable) {
        if (view == null) {
            return;
        }
        if (ViewTrackUtils.isIgnored(activity, view)) {
            return;
        }

        boolean isExposable = ViewTrackUtils.isExposable(view);
        if (isExposable) {
            if (!shouldSkipView(view) && ViewTrackUtils.isViewVisible(view)) {
                trackable.add(view);
            }
            exposable.add(view);
        }

        // Areas are kept only for exposable views, WebViews and ScrollViews, and only when
        // non-zero. A 1080x0 view is left out because its area is 0.
        if (isExposable || view instanceof WebView || view instanceof ScrollView) {
            int area = view.getWidth() * view.getHeight();
            if (area != 0) {
                areas.put(view, area);
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int i = 0; i < group.getChildCount(); ++i) {
                View child = group.getChildAt(i);
                this.traverseViews(activity, child, areas, trackable, exposable);
            }
        }
    }

    /**
     * TRACK_ALL skips nothing. TRACK_SINGLE skips every view that ViewTrackUtils does not mark as
     * a single-track target. Any other strategy skips every view.
     */
    public final boolean shouldSkipView(View view) {
        if (this.trackStrategy != MtjConfig.FeedTrackStrategy.TRACK_ALL) {
            if (this.trackStrategy != MtjConfig.FeedTrackStrategy.TRACK_SINGLE) {
                return true;
            }

            if (!ViewTrackUtils.isSingleTrackTarget(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the weak reference first, so a scan queued for an activity that has since been
     * collected does nothing.
     */
    public final void scanPage(WeakReference<Activity> weakActivity, long time) {
        if (weakActivity == null) {
            return;
        }
        Activity activity = (Activity) weakActivity.get();
        if (activity == null) {
            return;
        }
        scanWatchedViews(activity, time);
    }

    /**
     * Closes open events at this scan's time, then opens or extends an event for each visible
     * child of each visible, allowed watched group. Closing first is what lets addViewEvent extend
     * an event for a child that stayed visible instead of adding a new one.
     */
    public final void scanWatchedViews(Activity activity, long time) {
        closeViewEvents(this.viewEvents, time);

        if (this.watchedViews != null && this.watchedViews.size() > 0) {
            for (int i = 0; i < this.watchedViews.size(); ++i) {
                View view = null;
                try {
                    view = this.watchedViews.get(i).get();
                } catch (Exception e) {}

                if (view != null) {
                    if (ViewTrackUtils.isViewVisible(view)) {
                        if (!this.shouldSkipView(view)) {
                            if (view instanceof ViewGroup) {
                                ViewGroup group = (ViewGroup) view;

                                for (int j = 0; j < group.getChildCount(); ++j) {
                                    View child = group.getChildAt(j);
                                    if (child != null) {
                                        if (ViewTrackUtils.isViewVisible(child)) {
                                            this.recordChildEvent(view, child, activity, time);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An event counts as open while its start equals its end. Closing sets the end to time and the
     * duration to end minus first-seen timestamp. Events that are already closed keep their end.
     */
    public final void closeViewEvents(HashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> events, long time) {
        if (events == null) {
            return;
        }
        if (events.size() == 0) {
            return;
        }
        Iterator viewIterator = events.entrySet().iterator();

        while (viewIterator.hasNext()) {
            Map.Entry viewEntry = (Map.Entry) viewIterator.next();
            HashMap groups = (HashMap) viewEntry.getValue();
            if (groups == null) {
                continue;
            }
            Iterator groupIterator = groups.entrySet().iterator();

            while (groupIterator.hasNext()) {
                Map.Entry groupEntry = (Map.Entry) groupIterator.next();
                ArrayList group = (ArrayList) groupEntry.getValue();
                if (group == null) {
                    continue;
                }
                if (group.size() == 0) {
                    continue;
                }

                Iterator eventIterator = group.iterator();
                while (eventIterator.hasNext()) {
                    ViewEvent event = (ViewEvent) eventIterator.next();
                    if (event.getStartTime() == event.getEndTime()) {
                        event.setEndTime(time);
                        event.setDuration(String.valueOf(event.getEndTime() - event.getTimestamp()));
                    }
                }
            }
        }
    }

    /**
     * Events without a title or a position are dropped. The view's existing map entry and key are
     * reused when one is found. A matching event is reopened; otherwise the new event is appended
     * under its event key.
     */
    public final void addViewEvent(HashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> events, View view, ViewEvent newEvent) {
        if (view == null) {
            return;
        }
        long startTime = newEvent.getStartTime();
        long endTime = newEvent.getEndTime();
        String title = newEvent.getTitle();
        String position = newEvent.getPosition();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (TextUtils.isEmpty(position)) {
            return;
        }
        HashMap groups = null;
        WeakReference key = null;
        LinkedHashMap found = this.findEventEntry(events, view);
        if (found != null && found.size() > 0) {
            Iterator foundIterator = found.entrySet().iterator();
            if (foundIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) foundIterator.next();
                key = (WeakReference) entry.getKey();
                groups = (HashMap) entry.getValue();
            }
        }

        ViewEvent existing = null;
        if (groups != null) {
            Iterator groupIterator = groups.entrySet().iterator();

            while (groupIterator.hasNext()) {
                Map.Entry groupEntry = (Map.Entry) groupIterator.next();
                ArrayList group = (ArrayList) groupEntry.getValue();
                if (group == null) {
                    continue;
                }
                if (group.size() == 0) {
                    continue;
                }

                Iterator eventIterator = group.iterator();

                while (eventIterator.hasNext()) {
                    ViewEvent candidate = (ViewEvent) eventIterator.next();
                    long candidateStart = candidate.getStartTime();
                    long candidateEnd = candidate.getEndTime();
                    if (this.isSameEvent(candidate, newEvent)) {
                        // A matching event is one that is still open, or one just closed at this
                        // same time. Trace: first seen at 1000, so start = end = 1000. The scan at
                        // 3000 closes it to end 3000, then this match reopens it with start = end
                        // = 3000 and duration 2000. If the child was hidden at 3000 and seen again
                        // at 5000, the end 3000 matches neither condition, so a second event joins
                        // the group.
                        if (candidateStart >= candidateEnd || candidateEnd == newEvent.getEndTime()) {
                            existing = candidate;
                            break;
                        }
                    }
                }
            }
        }

        if (existing == null) {
            String eventKey = this.buildEventKey(newEvent);
            if (TextUtils.isEmpty(eventKey)) {
                // An event whose key comes out empty is not stored at all.
                return;
            }
            if (groups == null) {
                HashMap newGroups = new HashMap();
                ArrayList newGroup = new ArrayList();
                newGroup.add(newEvent);
                newGroups.put(eventKey, newGroup);
                // The existing WeakReference key is reused because a new one would be a different
                // HashMap key for the same view.
                if (key == null) {
                    key = new WeakReference(view);
                }

                events.put(key, newGroups);
            } else {
                ArrayList group = (ArrayList) groups.get(eventKey);
                if (group == null) {
                    group = new ArrayList();
                    group.add(newEvent);
                    groups.put(eventKey, group);
                } else {
                    group.add(newEvent);
                }

            }
        } else {
            // The timestamp is kept, so the duration keeps counting from when the child was first
            // seen.
            existing.setEndTime(endTime);
            existing.setStartTime(startTime);
            existing.setDuration(String.valueOf(existing.getEndTime() - existing.getTimestamp()));
        }
    }

    public final void flushViewEvents(HashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> events) {
        this.sendViewEvents(events);
    }

    /**
     * Empties every inner list and map as well as the outer map. The batch already sent holds the
     * event objects themselves, not these lists.
     */
    public final void clearViewEvents(HashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> events) {
        Iterator viewIterator = events.entrySet().iterator();

        while (viewIterator.hasNext()) {
            Map.Entry viewEntry = (Map.Entry) viewIterator.next();
            HashMap groups = (HashMap) viewEntry.getValue();
            if (groups == null) {
                continue;
            }
            Iterator groupIterator = groups.entrySet().iterator();

            while (groupIterator.hasNext()) {
                Map.Entry groupEntry = (Map.Entry) groupIterator.next();
                ArrayList group = (ArrayList) groupEntry.getValue();
                group.clear();
            }

            groups.clear();
        }

        events.clear();
    }

    /**
     * Runs on the UI thread. The listener is added only once per view, only for views the strategy
     * allows, and only while the observer is alive. The weak reference is recorded only after the
     * add succeeds.
     */
    public final void addScrollListener(View view, ViewTreeObserver.OnScrollChangedListener scrollListener, List<WeakReference<View>> views) {
        if (view == null) {
            return;
        }
        if (this.containsView(views, view)) {
            return;
        }
        if (this.shouldSkipView(view)) {
            return;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer == null) {
            return;
        }
        if (!observer.isAlive()) {
            return;
        }
        if (scrollListener == null) {
            return;
        }
        if (views == null) {
            return;
        }
        try {
            observer.addOnScrollChangedListener(scrollListener);
            WeakReference reference = new WeakReference(view);
            views.add(reference);
        } catch (Exception e) {}
    }

    /**
     * Compares referents by identity; entries whose view has been collected never match.
     */
    public final boolean containsView(List<WeakReference<View>> views, View view) {
        if (views == null) {
            return false;
        } else if (views.size() <= 0) {
            return false;
        } else {
            int size = views.size();

            for (int i = 0; i < size; ++i) {
                WeakReference reference = null;
                try {
                    reference = views.get(i);
                } catch (Exception e) {}

                if (reference != null && view == reference.get()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Removes the listener from each live view, then empties the list even where removal was
     * skipped because the view was gone or its observer was dead.
     */
    public final void removeScrollListeners(List<WeakReference<View>> views, ViewTreeObserver.OnScrollChangedListener scrollListener) {
        if (views == null) {
            return;
        }
        if (views.size() <= 0) {
            return;
        }
        int size = views.size();

        for (int i = 0; i < size; ++i) {
            WeakReference<View> reference = null;
            try {
                reference = views.get(i);
            } catch (Exception e) {}

            if (reference == null) {
                continue;
            }

            this.removeScrollListener(reference.get(), scrollListener);
        }

        views.clear();
    }

    /**
     * The listener can only be removed from a live observer, so it checks that first.
     */
    public final void removeScrollListener(View view, ViewTreeObserver.OnScrollChangedListener scrollListener) {
        if (view == null) {
            return;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer == null) {
            return;
        }
        if (!observer.isAlive()) {
            return;
        }
        if (scrollListener == null) {
            return;
        }
        observer.removeOnScrollChangedListener(scrollListener);
    }

    /**
     * Marks entries whose reference is null, whose view is collected or whose observer is no
     * longer alive, and removes them only after the loop so the indexes stay stable while it runs.
     * removeAll matches the marked references by identity.
     */
    public final void pruneDeadViews(List<WeakReference<View>> views) {
        if (views == null) {
            return;
        }
        if (views.size() == 0) {
            return;
        }
        ArrayList dead = new ArrayList();

        WeakReference reference;
        for (int i = 0; i < views.size(); ++i) {
            View view = null;
            reference = null;

            try {
                reference = (WeakReference) views.get(i);
            } catch (Exception e) {}

            if (reference == null) {
                dead.add(reference);
            } else {
                view = (View) reference.get();
                if (view == null) {
                    dead.add(reference);
                } else {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    if (observer == null) {
                        dead.add(reference);
                    } else {
                        if (!observer.isAlive()) {
                            dead.add(reference);
                        }
                    }
                }
            }
        }

        views.removeAll(dead);
    }

    /**
     * Builds a one-count event for child in which timestamp, start and end are all the scan time,
     * and files it under the parent view. The title and content default to "" when the text
     * attributes lack them. The content is passed to EventReporter on every call.
     */
    public final void recordChildEvent(View parent, View child, Activity activity, long time) {
        if (parent == null) {
            return;
        }
        if (child == null) {
            return;
        }
        String trackType = TrackConfig.getInstance().getTrackType();
        if (!ViewTrackUtils.matchesTrackType(child, trackType)) {
            return;
        }
        // Both operands are the same scan time, so the duration string starts as "0".
        long elapsed = time - time;
        Map attributes = ViewTrackUtils.getTextAttributes(child);
        String title = "";
        String content = "";
        if (attributes != null) {
            if (attributes.size() > 0) {
                if (!TextUtils.isEmpty((CharSequence) attributes.get("title"))) {
                    title = (String) attributes.get("title");
                }
                if (!TextUtils.isEmpty((CharSequence) attributes.get("content"))) {
                    content = (String) attributes.get("content");
                }
            }
        }

        String viewId = ViewTrackUtils.getViewId(child);
        String pageName = ViewTrackUtils.getPageName(activity);
        boolean isClickable = ViewTrackUtils.isClickable(parent);
        String viewKey = ViewTrackUtils.buildViewKey(parent, ViewTrackUtils.getPageName(activity));
        JSONArray viewPath = ViewTrackUtils.getViewPath(activity, child);
        String parentPosition = ViewTrackUtils.getViewPosition(parent);
        String positionKey = ViewTrackUtils.buildPositionKey(child, parentPosition);
        String duration = String.valueOf(elapsed);
        String timeOffsets = "";
        JSONArray extra = new JSONArray();
        ViewEvent event = new ViewEvent(viewId, pageName, viewPath, title, content, positionKey, viewKey, isClickable, 1, time, time, time, duration, timeOffsets, extra);
        EventReporter.getInstance().reportContent(content);
        this.addViewEvent(this.viewEvents, parent, event);
    }

    /**
     * Runs on pause and closes open exposures and open events at the pause time so that they can
     * be flushed. Exposures only get a new end time, while events also have their duration
     * recomputed from their first-seen timestamp.
     */
    public final void closeAllOpenEntries(HashMap<WeakReference<View>, ArrayList<ViewExposure>> exposures, HashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> events, long time) {
        Iterator exposureIterator = exposures.entrySet().iterator();

        while (exposureIterator.hasNext()) {
            Map.Entry exposureEntry = (Map.Entry) exposureIterator.next();
            ArrayList exposureList = (ArrayList) exposureEntry.getValue();
            if (exposureList == null) {
                continue;
            }
            if (exposureList.size() == 0) {
                continue;
            }

            Iterator iterator = exposureList.iterator();

            while (iterator.hasNext()) {
                ViewExposure exposure = (ViewExposure) iterator.next();
                if (exposure.getEndTime() == exposure.getStartTime()) {
                    exposure.setEndTime(time);
                }
            }
        }

        Iterator viewIterator = events.entrySet().iterator();

        while (viewIterator.hasNext()) {
            Map.Entry viewEntry = (Map.Entry) viewIterator.next();
            HashMap groups = (HashMap) viewEntry.getValue();
            if (groups == null) {
                continue;
            }
            if (groups.size() == 0) {
                continue;
            }

            Iterator groupIterator = groups.entrySet().iterator();

            while (groupIterator.hasNext()) {
                Map.Entry groupEntry = (Map.Entry) groupIterator.next();
                ArrayList group = (ArrayList) groupEntry.getValue();
                if (group == null) {
                    continue;
                }
                if (group.size() == 0) {
                    continue;
                }

                Iterator eventIterator = group.iterator();

                while (eventIterator.hasNext()) {
                    ViewEvent event = (ViewEvent) eventIterator.next();
                    if (event.getStartTime() == event.getEndTime()) {
                        event.setEndTime(time);
                        event.setDuration(String.valueOf(event.getEndTime() - event.getTimestamp()));
                    }
                }
            }
        }

    }

    /**
     * Opens or extends one exposure for a visible view; its start, end and last-seen time are all
     * the update time.
     */
    public final void recordViewExposure(View view, Activity activity, long time) {
        if (view == null) {
            return;
        }
        if (!ViewTrackUtils.isViewVisible(view)) {
            return;
        }
        String viewKey = ViewTrackUtils.buildViewKey(view, ViewTrackUtils.getPageName(activity));
        boolean isClickable = ViewTrackUtils.isClickable(view);
        ViewExposure exposure = new ViewExposure(viewKey, time, time, time, isClickable);
        this.addViewExposure(this.viewExposures, view, exposure);
    }

    /**
     * Exposures with an empty view key are dropped. A candidate with the same key and clickable
     * flag matches if its end is not before its start, or if its start equals the new start.
     * Trace: first seen at 1000 gives start = end = 1000. The update at 2000 closes it to end
     * 2000, then the match sets end 2000. At 3000 the end becomes 3000. So the view keeps a single
     * exposure covering first to last sighting.
     */
    public final void addViewExposure(HashMap<WeakReference<View>, ArrayList<ViewExposure>> exposures, View view, ViewExposure newExposure) {
        String viewKey = newExposure.getViewKey();
        long startTime = newExposure.getStartTime();
        long endTime = newExposure.getEndTime();
        boolean isClickable = newExposure.isClickable();
        if (TextUtils.isEmpty(viewKey)) {
            return;
        }

        ArrayList exposureList = null;
        WeakReference key = null;
        LinkedHashMap found = this.findExposureEntry(exposures, view);
        if (found != null && found.size() > 0) {
            Iterator foundIterator = found.entrySet().iterator();
            if (foundIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) foundIterator.next();
                key = (WeakReference) entry.getKey();
                exposureList = (ArrayList) entry.getValue();
            }
        }

        ViewExposure existing = null;
        if (exposureList != null) {
            Iterator iterator = exposureList.iterator();

            while (iterator.hasNext()) {
                ViewExposure candidate = (ViewExposure) iterator.next();
                String candidateKey = candidate.getViewKey();
                long candidateStart = candidate.getStartTime();
                long candidateEnd = candidate.getEndTime();
                boolean candidateClickable = candidate.isClickable();
                if (viewKey.equals(candidateKey)) {
                    if (isClickable == candidateClickable) {
                        if (candidateEnd >= candidateStart || candidateStart == startTime) {
                            existing = candidate;
                            break;
                        }
                    }
                }
            }
        }

        if (existing == null) {
            if (exposureList == null) {
                exposureList = new ArrayList();
            }

            exposureList.add(newExposure);
            if (key == null) {
                key = new WeakReference(view);
            }

            exposures.put(key, exposureList);
        } else {
            // The end becomes the new sighting's start and the last-seen time becomes its end;
            // both equal the update time.
            existing.setEndTime(startTime);
            existing.setLastSeenTime(endTime);
        }

    }

    /**
     * Called by ScanUpdateTask before new sightings are recorded. An exposure whose end still
     * equals its start is closed at time; exposures already extended keep their end.
     */
    public final void closeViewExposures(HashMap<WeakReference<View>, ArrayList<ViewExposure>> exposures, long time) {
        if (exposures == null) {
            return;
        }
        if (exposures.size() == 0) {
            return;
        }
        Iterator viewIterator = exposures.entrySet().iterator();

        while (viewIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) viewIterator.next();
            ArrayList exposureList = (ArrayList) entry.getValue();
            if (exposureList == null) {
                continue;
            }
            if (exposureList.size() == 0) {
                continue;
            }

            Iterator iterator = exposureList.iterator();

            while (iterator.hasNext()) {
                ViewExposure exposure = (ViewExposure) iterator.next();
                if (exposure.getEndTime() == exposure.getStartTime()) {
                    exposure.setEndTime(time);
                }
            }
        }

    }

    /**
     * Linear search by referent identity. It returns a one-entry map so the caller gets both the
     * original key and its list, or null when the view has no entry.
     */
    public final LinkedHashMap<WeakReference<View>, ArrayList<ViewExposure>> findExposureEntry(HashMap<WeakReference<View>, ArrayList<ViewExposure>> exposures, View view) {
        for (Map.Entry<WeakReference<View>, ArrayList<ViewExposure>> entry : exposures.entrySet()) {
            WeakReference<View> key = entry.getKey();
            if (key == null) {
                continue;
            }
            View current = key.get();
            if (current != null && current == view) {
                ArrayList<ViewExposure> value = entry.getValue();
                LinkedHashMap<WeakReference<View>, ArrayList<ViewExposure>> result = new LinkedHashMap<>(1);
                result.put(key, value);
                return result;
            }
        }
        return null;
    }

    /**
     * Same search as findExposureEntry, over the event map.
     */
    public final LinkedHashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> findEventEntry(HashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> events, View view) {
        for (Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> entry : events.entrySet()) {
            WeakReference<View> key = entry.getKey();
            if (key == null) {
                continue;
            }
            View current = key.get();
            if (current != null && current == view) {
                LinkedHashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> result = new LinkedHashMap<>();
                result.put(key, entry.getValue());
                return result;
            }
        }
        return null;
    }

    /**
     * A click that does not resolve to an allowed clickable parent clears the click state, except
     * on a returning page, where the state from the click that opened it must survive until its
     * page view is reported. Otherwise it stores the click time, page, title, parent key,
     * clickable flag and a full click key.
     */
    public final void recordClick(View view, Activity activity, long time) {
        View target = ViewTrackUtils.findClickTarget(view, activity);
        View clickableParent = ViewTrackUtils.findClickableParent(target);
        if (clickableParent == null) {
            if (!this.isReturning) {
                this.resetPageState();
            }

        } else {
            if (this.shouldSkipView(clickableParent)) {
                if (!this.isReturning) {
                    this.resetPageState();
                }

            } else {
                this.pageStartTime = time;
                this.clickPage = ViewTrackUtils.getPageName(activity);
                this.clickTitle = "";
                Map attributes = ViewTrackUtils.getTextAttributes(target);
                if (attributes != null) {
                    if (attributes.size() > 0) {
                        if (!TextUtils.isEmpty((CharSequence) attributes.get("title"))) {
                            this.clickTitle = (String) attributes.get("title");
                        }

                    }
                }

                this.clickViewId = ViewTrackUtils.buildViewKey(clickableParent, this.clickPage);
                this.clickable = ViewTrackUtils.isClickable(clickableParent);
                this.clickKey = this.buildClickKey(activity, target, clickableParent);
            }
        }
    }

    /**
     * The empty strings make reportPageView skip, and the zero time makes isQuickReturn fail.
     */
    public final void resetPageState() {
        this.pageStartTime = 0L;
        this.clickPage = "";
        this.clickTitle = "";
        this.clickViewId = "";
        this.clickable = false;
        this.clickKey = "";
    }

    public final void flushViewExposures(HashMap<WeakReference<View>, ArrayList<ViewExposure>> exposures) {
        this.sendViewExposures(exposures);
    }

    public final void clearViewExposures(HashMap<WeakReference<View>, ArrayList<ViewExposure>> exposures) {
        Iterator iterator = exposures.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ArrayList exposureList = (ArrayList) entry.getValue();
            if (exposureList != null) {
                exposureList.clear();
            }
        }

        exposures.clear();
    }

    /**
     * Collects every exposure list from the viewExposures field and sorts the result by ascending
     * timestamp. The comparator returns the sign of the difference rather than casting it to int,
     * which avoids overflow on large long values.
     */
    public final void sendViewExposures(HashMap<WeakReference<View>, ArrayList<ViewExposure>> exposures) {
        ArrayList all = new ArrayList();
        Iterator iterator = this.viewExposures.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ArrayList exposureList = (ArrayList) entry.getValue();
            if (exposureList == null) {
                continue;
            }
            if (exposureList.size() == 0) {
                continue;
            }
            all.addAll(exposureList);
        }

        Collections.sort(all, new Comparator<ViewExposure>() {
            public int compare(ViewExposure first, ViewExposure second) {
                long diff = first.getTimestamp() - second.getTimestamp();
                if (diff > 0L) {
                    return 1;
                } else {
                    return diff < 0L ? -1 : 0;
                }
            }
        });
        if (this.listener != null) {
            this.listener.onViewExposuresReady(all);
        }

        EventReporter.getInstance().reportViewExposures(this.appContext, all);
    }

    /**
     * Each view contributes one merged event per event-key group. The result is sorted by
     * timestamp in the same way as exposures.
     */
    public final void sendViewEvents(HashMap<WeakReference<View>, HashMap<String, ArrayList<ViewEvent>>> events) {
        ArrayList all = new ArrayList();
        Iterator iterator = events.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            HashMap groups = (HashMap) entry.getValue();
            ArrayList merged = this.collapseEventGroups(groups);
            all.addAll(merged);
        }

        Collections.sort(all, new Comparator<ViewEvent>() {
            public int compare(ViewEvent first, ViewEvent second) {
                long diff = first.getTimestamp() - second.getTimestamp();
                if (diff > 0L) {
                    return 1;
                } else {
                    return diff < 0L ? -1 : 0;
                }
            }
        });
        if (this.listener != null) {
            this.listener.onViewEventsReady(all);
        }

        EventReporter.getInstance().reportViewEvents(this.appContext, all);
    }

    /**
     * Groups whose events are all filtered out by mergeViewEvents add nothing.
     */
    public final ArrayList<ViewEvent> collapseEventGroups(HashMap<String, ArrayList<ViewEvent>> groups) {
        ArrayList result = new ArrayList();
        Iterator iterator = groups.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ArrayList group = (ArrayList) entry.getValue();
            ViewEvent event = this.mergeViewEvents(group);
            if (event != null) {
                result.add(event);
            }
        }

        return result;
    }

    /**
     * Sorts the group in place by timestamp. The first event that passes the minimum-duration
     * filter becomes the result and receives pipe-joined durations, offsets from its own
     * timestamp, and the summed counts. Example: durations 1200, 300, 2500 at timestamps 1000,
     * 4000, 9000 with a minimum of 500 give durations "1200|2500", offsets "0|8000" and count 2.
     * It returns null when no event passes.
     */
    public final ViewEvent mergeViewEvents(ArrayList<ViewEvent> events) {
        if (events == null) {
            return null;
        }
        if (events.size() == 0) {
            return null;
        }
        Collections.sort(events, new Comparator<ViewEvent>() {
            public int compare(ViewEvent first, ViewEvent second) {
                long diff = first.getTimestamp() - second.getTimestamp();
                if (diff > 0L) {
                    return 1;
                } else {
                    return diff < 0L ? -1 : 0;
                }
            }
        });
        Iterator iterator = events.iterator();
        ViewEvent merged = null;
        long firstTimestamp = 0L;
        StringBuilder offsets = new StringBuilder();
        StringBuilder durations = new StringBuilder();

        int count = 0;
        while (iterator.hasNext()) {
            ViewEvent event = (ViewEvent) iterator.next();
            long timestamp = event.getTimestamp();
            String duration = event.getDuration();

            // events shorter than the configured minimum are left out
            try {
                long value = Long.valueOf(duration);
                if (value < TrackConfig.getInstance().getMinDuration()) {
                    continue;
                }
            } catch (Exception e) {
            }

            // A zero first timestamp means no event has been kept yet.
            if (firstTimestamp == 0L) {
                firstTimestamp = timestamp;
                merged = event;
            }

            long offset = timestamp - firstTimestamp;
            if (offset < 0L) {
                offset = 0L;
            }

            // The first value is written without a separator; each later one is prefixed with "|".
            if (TextUtils.isEmpty(durations.toString())) {
                durations.append(duration);
            } else {
                durations.append("|" + duration);
            }

            if (TextUtils.isEmpty(offsets.toString())) {
                offsets.append("" + offset);
            } else {
                offsets.append("|" + offset);
            }

            count += event.getCount();
        }

        if (merged != null) {
            merged.setDuration(durations.toString());
            merged.setTimeOffsets(offsets.toString());
            merged.setCount(count);
        }

        return merged;
    }

    /**
     * Calls the callback first, then EventReporter, both with the application context from the
     * last resume.
     */
    public final void sendPageView(Context context, PageView pageView) {
        if (pageView == null) {
            return;
        }
        if (this.listener != null) {
            this.listener.onPageViewReady(pageView);
        }

        EventReporter.getInstance().reportPageView(context, pageView);
    }

    /**
     * Uses the first live view in the candidate list, which is the largest by area, or the root
     * view when the list is empty. No report is sent without a click title and a click view key.
     * Width and height are each the larger of the converted content size and the converted view
     * bounds, and the report goes out only when both are non-zero. The duration runs from resume
     * to pause.
     */
    public final void reportPageView(Activity activity, long startTime, long endTime, List<WeakReference<View>> views) {
        if (views == null) {
            return;
        }
        if (views.size() == 0) {
            View root = ViewTrackUtils.getRootView(activity);
            views.add(new WeakReference(root));
        }

        View target = null;
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            WeakReference reference = (WeakReference) iterator.next();
            if (reference == null) {
                continue;
            }
            View view = (View) reference.get();
            if (view != null) {
                target = view;
                break;
            }
        }

        if (TextUtils.isEmpty(this.clickTitle)) {
            return;
        }

        String viewId = this.clickViewId;
        if (TextUtils.isEmpty(viewId)) {
            return;
        }

        String pageName = ViewTrackUtils.getPageName(activity);
        String className = ViewTrackUtils.getActivityClassName(activity);
        ArrayList<Integer> contentSize = this.measureContentSize(activity, target);
        int contentWidth = DisplayUtils.convertSize(this.appContext, contentSize.get(0).intValue());
        int contentHeight = DisplayUtils.convertSize(this.appContext, contentSize.get(1).intValue());
        ArrayList<Integer> bounds = ViewTrackUtils.getViewBounds(activity, target);
        int viewWidth = DisplayUtils.convertSize(this.appContext, bounds.get(0).intValue());
        int viewHeight = DisplayUtils.convertSize(this.appContext, bounds.get(1).intValue());
        if (viewWidth > contentWidth) {
            contentWidth = viewWidth;
        }

        if (viewHeight > contentHeight) {
            contentHeight = viewHeight;
        }

        if (contentWidth != 0) {
            if (contentHeight != 0) {
                long duration = endTime - startTime;
                PageView pageView = new PageView(pageName, className, this.clickTitle, duration, startTime, viewWidth, viewHeight, contentWidth, contentHeight, viewId, this.clickable, this.clickKey);
                this.sendPageView(this.appContext, pageView);
            }
        }
    }

    /**
     * Posts the reads to the UI thread and wakes the waiting caller with notifyAll. The caller
     * holds lock while posting, and lock.wait releases it, so this block can only enter once the
     * caller is waiting.
     */
    public final void requestWebMetrics(Activity activity, final WebView webView) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                synchronized (FeedViewCrawler.this.lock) {
                    FeedViewCrawler.this.webContentHeight = webView.getContentHeight();
                    FeedViewCrawler.this.webScale = webView.getScale();
                    FeedViewCrawler.this.lock.notifyAll();
                }

            }
        });
    }

    /**
     * Measures the scrollable content of the view in pixels and returns width then height, or 0
     * and 0 when the view or activity is null. A WebView's height is its content height times its
     * scale: 2000 at scale 1.5 gives 3000. ScrollViews use their first child, and RecyclerViews
     * use their scroll ranges.
     */
    public ArrayList<Integer> measureContentSize(Activity activity, View view) {
        ArrayList result = new ArrayList();
        if (view == null) {
            result.add(0);
            result.add(0);
            return result;
        } else if (activity == null) {
            result.add(0);
            result.add(0);
            return result;
        } else {
            int width = view.getWidth();
            int height = view.getHeight();
            int contentWidth = 0;
            int contentHeight = 0;
            if (view instanceof WebView) {
                // the web metrics are read on the UI thread, wait for them here
                synchronized (this.lock) {
                    this.requestWebMetrics(activity, (WebView) view);

                    try {
                        // Waits at most 5 seconds for the UI thread; this call must not run on the
                        // UI thread, or the posted read could not run until the wait ends.
                        this.lock.wait(5000L);
                    } catch (Exception e) {
                    }

                    contentHeight = (int) (this.webContentHeight * this.webScale);
                }
            } else if (view instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) view;
                if (scrollView.getChildCount() > 0) {
                    contentWidth = scrollView.getChildAt(0).getWidth();
                    contentHeight = scrollView.getChildAt(0).getHeight();
                }
            } else if (view instanceof ListView) {
                ListView listView = (ListView) view;
                contentHeight = ViewTrackUtils.getListViewHeight(listView);
            } else if (view instanceof GridView) {
                GridView gridView = (GridView) view;
                contentHeight = ViewTrackUtils.getGridViewHeight(gridView);
            } else if (ViewTrackUtils.isRecyclerView(view)) {
                try {
                    RecyclerView recyclerView = (RecyclerView) view;
                    contentWidth = recyclerView.computeHorizontalScrollRange();
                    contentHeight = recyclerView.computeVerticalScrollRange();
                } catch (Exception e) {
                }
            }

            // A non-zero content size replaces the view's own size, and a negative result is
            // clamped to 0.
            if (contentWidth != 0) {
                width = contentWidth;
            }

            if (contentHeight != 0) {
                height = contentHeight;
            }

            int finalWidth;
            if (width > 0) {
                finalWidth = width;
            } else {
                finalWidth = 0;
            }

            int finalHeight;
            if (height > 0) {
                finalHeight = height;
            } else {
                finalHeight = 0;
            }

            result.add(Integer.valueOf(finalWidth));
            result.add(Integer.valueOf(finalHeight));
            return result;
        }
    }

    /**
     * Builds the key of a clicked item from the same fields recordChildEvent uses, but without
     * content. It uses the buildKey overload that takes the parent's view key.
     */
    public String buildClickKey(Activity activity, View target, View clickableParent) {
        String title = "";
        Map attributes = ViewTrackUtils.getTextAttributes(target);
        if (attributes != null && attributes.size() > 0 && !TextUtils.isEmpty((CharSequence) attributes.get("title"))) {
            title = (String) attributes.get("title");
        }

        String viewId = ViewTrackUtils.getViewId(target);
        boolean isClickable = ViewTrackUtils.isClickable(clickableParent);
        String pageName = ViewTrackUtils.getPageName(activity);
        String viewKey = ViewTrackUtils.buildViewKey(clickableParent, ViewTrackUtils.getPageName(activity));
        JSONArray viewPath = ViewTrackUtils.getViewPath(activity, target);
        String parentPosition = ViewTrackUtils.getViewPosition(clickableParent);
        String positionKey = ViewTrackUtils.buildPositionKey(target, parentPosition);
        String key = ViewEvent.buildKey(viewId, pageName, viewPath, title, positionKey, viewKey, isClickable);
        return key;
    }

    /**
     * Unlike the click key, this key includes content and leaves out the parent's view key. It
     * decides which group an event joins.
     */
    public final String buildEventKey(ViewEvent event) {
        String viewId = event.getViewId();
        String pageName = event.getPageName();
        JSONArray viewPath = event.getViewPath();
        String title = event.getTitle();
        String content = event.getContent();
        String position = event.getPosition();
        boolean isClickable = event.isClickable();
        return ViewEvent.buildKey(viewId, pageName, viewPath, title, content, position, isClickable);
    }

    /**
     * Compares every identifying field except the parent's view key; the view path is compared by
     * its JSON text.
     */
    public final boolean isSameEvent(ViewEvent first, ViewEvent second) {
        String firstViewId = first.getViewId();
        String firstPageName = first.getPageName();
        JSONArray firstViewPath = first.getViewPath();
        String firstTitle = first.getTitle();
        String firstContent = first.getContent();
        String firstPosition = first.getPosition();
        boolean firstClickable = first.isClickable();
        String secondViewId = second.getViewId();
        String secondPageName = second.getPageName();
        JSONArray secondViewPath = second.getViewPath();
        String secondTitle = second.getTitle();
        String secondContent = second.getContent();
        String secondPosition = second.getPosition();
        boolean secondClickable = second.isClickable();
        if (!this.equalsNullable(firstViewId, secondViewId)) {
            return false;
        } else if (!this.equalsNullable(firstPageName, secondPageName)) {
            return false;
        } else if (!this.sameJsonArray(firstViewPath, secondViewPath)) {
            return false;
        } else if (!this.equalsNullable(firstTitle, secondTitle)) {
            return false;
        } else if (!this.equalsNullable(firstContent, secondContent)) {
            return false;
        } else if (!this.equalsNullable(firstPosition, secondPosition)) {
            return false;
        } else {
            return firstClickable == secondClickable;
        }
    }

    /**
     * Returns true for the same reference, including two nulls. Otherwise an empty or null string
     * never matches, so two distinct empty strings compare unequal, and non-empty strings compare
     * by equals.
     */
    public final boolean equalsNullable(String first, String second) {
        if (first == second) {
            return true;
        } else if (first == null) {
            return false;
        } else if (TextUtils.isEmpty(first)) {
            return false;
        } else if (second == null) {
            return false;
        } else if (TextUtils.isEmpty(second)) {
            return false;
        } else if (first.equals(second)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Two null arrays match and a single null does not. Otherwise the arrays are compared by their
     * serialized text.
     */
    public final boolean sameJsonArray(JSONArray first, JSONArray second) {
        if (first == null && second == null) {
            return true;
        } else if (first == null) {
            return false;
        } else if (second == null) {
            return false;
        } else {
            String firstText = !(first instanceof JSONArray) ? first.toString() : JSONArrayInstrumentation.toString(first);
            String secondText = !(second instanceof JSONArray) ? second.toString() : JSONArrayInstrumentation.toString(second);
            return this.equalsNullable(firstText, secondText);
        }
    }
}
