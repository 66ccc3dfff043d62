/*
 * Exercises the monitoring agent under Robolectric, through the app's own screens and the test
 * server inherited from BackendTest. Before every test the agent is started from a launcher-style
 * splash screen and its view-event service is released. Each test then drives one source of data:
 * a screen's lifecycle and clicks, the web page bridge, custom page calls, a network load or the
 * service buffer itself. Results are read in two ways. One is view events drained after the
 * service handler's looper is idled. The other is log lines under the agent's tag whose message
 * starts with an event type and a colon.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.SearchActivity;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.SplashActivity;
import com.welvilio.agent.appstate.AppState;
import com.welvilio.agent.appstate.AppStateEngine;
import com.welvilio.agent.appstate.AppStateListener;
import com.welvilio.agent.core.Agent;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.welvilio.sdk.agent.engine.webview.WelvilioJavaScriptBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class ApmAgentTest extends BackendTest {

    /**
     * Reached through Agent.getInstance(), so every test shares it; its handler's looper is the
     * one idled before any read.
     */
    private ViewEventService service;

    /** The agent starts as the app starts it, from the splash screen; each test begins with an empty view service. */
    @Before
    public void startAgent() {
        // The launcher action and category build the splash as a launcher start, and initWelvilio
        // runs on it only after setup() has taken it through its lifecycle.
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get().initWelvilio();
        service = Agent.getInstance().getViewEventService();
        service.release();
    }

    /**
     * Idles the handler's looper first, so events handed to it are stored before collecting. Each
     * event must be a view event before its info is cast. A second collect returns nothing, so
     * call this once per check.
     */
    private List<ViewEventInfoBean> viewEvents() {
        shadowOf(service.handler.getLooper()).idle();
        List<ViewEventInfoBean> infos = new ArrayList<>();
        for (EventBean event : service.collectEvents(false)) {
            assertEquals("view", event.mEventType);
            infos.add((ViewEventInfoBean) event.mEventInfo);
        }
        return infos;
    }

    /**
     * For example, recorded("click") keeps the "click:…" messages and skips lines such as
     * "appstate:BACKGROUND".
     */
    private static List<String> recorded(String type) {
        return ShadowLog.getLogsForTag("Welvilio").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(type + ":")).collect(Collectors.toList());
    }

    @Test
    public void aScreenRecordsItsLoadAndStayAndAClickOnItsMethodData() {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        shadowOf(service.handler.getLooper()).idle();
        screen.get().findViewById(R.id.tv_back).performClick();
        shadowOf(service.handler.getLooper()).idle();
        // The range 0 to Long.MAX_VALUE takes every recorded time, so entry 0 is the click's
        // thread: its first method is onClick and it ran on the main thread.
        List<ThreadMethodInfoBean> methods = service.getTracker().getThreadMethodInfo(0, Long.MAX_VALUE);
        assertEquals("onClick", methods.get(0).mMethodInfo.get(0).mName);
        assertTrue(methods.get(0).mIsMain);
        // The click line names the activity class and the clicked view id joined by '#', then '=';
        // whatever follows '=' is not checked.
        assertTrue(recorded("click").get(0).startsWith("click:" + SearchActivity.class.getName() + "#" + R.id.tv_back + "="));

        // Pausing produces the second view event: model 1 then model 2, both type 2, where the web
        // page event below has type 1.
        screen.pause();
        List<ViewEventInfoBean> events = viewEvents();
        assertEquals(2, events.size());
        assertEquals(1, events.get(0).mModel);
        assertEquals(2, events.get(1).mModel);
        for (ViewEventInfoBean event : events) {
            assertEquals(SearchActivity.class.getName(), event.mName);
            assertEquals(2, event.mType);
        }
        assertEquals(events.get(0).mCorrelationId, events.get(1).mCorrelationId);
        // leaving the screen clears what its load kept
        assertTrue(service.getTracker().getThreadMethodInfo(0, Long.MAX_VALUE).isEmpty());
    }

    @Test
    public void goingToTheBackgroundAndBackReachesTheStateListeners() {
        // whatever earlier tests left, the app is in the foreground with one started screen
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Robolectric.buildActivity(SearchActivity.class).setup();
        List<AppState> states = new ArrayList<>();
        AppStateListener listener = states::add;
        // The engine is a single shared instance, so the listener is added only after the
        // normalising steps above, keeping their transitions out of the list.
        AppStateEngine.getInstance().addListener(listener);
        try {
            RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            Robolectric.buildActivity(SearchActivity.class).setup();
        } finally {
            // Removed in finally so that a failing step does not leave this test's list attached
            // to the shared engine.
            AppStateEngine.getInstance().removeListener(listener);
        }
        assertEquals(List.of(AppState.BACKGROUND, AppState.FOREGROUND), states);
        assertTrue(recorded("appstate").contains("appstate:BACKGROUND"));
        assertTrue(recorded("appstate").contains("appstate:FOREGROUND"));
    }

    @Test
    public void aWebPagesDataBecomesAnH5ViewEventAndOtherSchemesAreDropped() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntentForUrl(RuntimeEnvironment.getApplication(), "https://h5.example/page/a.html")).setup().get();
        WelvilioJavaScriptBridge bridge = (WelvilioJavaScriptBridge) shadowOf(page.mWebView).getJavascriptInterface("welvilio");
        // Of three payloads only the https one yields an event: the ftp URL is dropped and the
        // empty string is ignored without throwing. Its lee of 120 comes out as mLoadTimeUs
        // 120000, a factor of 1000.
        bridge.pageData("{\"pd\":{\"url\":\"https://h5.example/page/a.html\",\"ns\":" + System.currentTimeMillis() + ",\"lee\":120}}");
        bridge.pageData("{\"pd\":{\"url\":\"ftp://h5.example/a\",\"ns\":1,\"lee\":5}}");
        bridge.pageData("");

        List<ViewEventInfoBean> events = viewEvents();
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).mType);
        assertEquals(1, events.get(0).mModel);
        assertEquals("https://h5.example/page/a.html", events.get(0).mName);
        assertEquals(120000L, events.get(0).mLoadTimeUs);
    }

    @Test
    public void aTrackedWebPageLoadedAgainAfterFinishingStartsAgain() {
        List<String> calls = new ArrayList<>();
        ArrayList<PageLoadListener> listeners = new ArrayList<>();
        listeners.add(new PageLoadListener() {
            @Override
            public void onPageStarted(WebView view, String url, PageInfo pageInfo) {
                calls.add("started");
            }

            @Override
            public void onPageFinished(WebView view, String url, PageInfo pageInfo) {
                calls.add("finished");
            }
        });
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        TrackingWebChromeClient client = new TrackingWebChromeClient(view.getContext(), null, listeners, new PageInfo());
        // Progress below 100 after a finish starts the page again, so 10, 100, 30, 100 gives
        // start, finish, start, finish.
        for (int progress : new int[]{10, 100, 30, 100}) {
            client.onProgressChanged(view, progress);
        }
        assertEquals("[started, finished, started, finished]", calls.toString());
    }

    @Test
    public void aCustomPageReportsItsStartAndItsStayOnce() {
        // The second start, the repeated end and the end of a page never started add no event.
        // Only the first start with "p=1" and its end are kept, and they share one non-null
        // correlation id.
        Welvilio.setCustomPageStart("quote", "p=1");
        Welvilio.setCustomPageStart("quote", "p=2");
        Welvilio.setCustomPageEnd("quote", "p=1");
        Welvilio.setCustomPageEnd("quote", "p=1");
        Welvilio.setCustomPageEnd("never-started", null);

        List<ViewEventInfoBean> events = viewEvents();
        assertEquals(2, events.size());
        assertEquals(1, events.get(0).mModel);
        assertEquals("p=1", events.get(0).mParam);
        assertEquals(2, events.get(1).mModel);
        assertTrue(events.get(1).isCustom);
        assertEquals(events.get(0).mCorrelationId, events.get(1).mCorrelationId);
        assertNotEquals(null, events.get(0).mCorrelationId);
    }

    @Test
    public void aCallThroughTheRetrofitWrapperRecordsItsNetworkEvent() throws Exception {
        new AdLoader().execute(RuntimeEnvironment.getApplication(), null);
        // The load completes off the test thread, so the log is polled until a network line
        // appears.
        waitFor(() -> !recorded("network").isEmpty());
        assertTrue(recorded("network").get(0).startsWith("network:" + server.baseUrl()));
    }

    @Test
    public void theViewServiceKeepsTheLatest200Events() {
        // 201 events with times 0 to 200 overflow the 200-event buffer by one. Time 0 is dropped,
        // so the oldest kept has time 1, and the following empty collect shows the buffer was
        // drained.
        for (int i = 0; i < 201; i++) {
            EventBean event = new EventBean();
            event.mEventType = "view";
            event.mEventTime = i;
            service.addEvent(event);
        }
        List<EventBean> kept = service.collectEvents(false);
        assertEquals(200, kept.size());
        assertEquals(1, kept.get(0).mEventTime);
        assertTrue(service.collectEvents(false).isEmpty());
    }
}
