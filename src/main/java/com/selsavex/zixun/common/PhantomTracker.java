/*
 * Declares an analytics tracker contract and its implementation, RealTracker, which forwards page,
 * event and action calls to a single TrackingClient after turning ObjectInfo into TrackProperties.
 * Page tracking keeps state between calls: onPageStart records the current page and its start
 * time, and the matching onPageEnd reads that time to add a page_ttl duration. A page-to-category
 * map loaded from a bundled asset at construction lets page starts and ends also be reported to
 * PushManager. Login, logout, custom events and errors are passed to TrackerDefaults along with
 * this tracker.
 */
package com.selsavex.zixun.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.zixun.AnalyticsTracker;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.IoUtil;
import com.selsavex.zixun.PushManager;
import com.selsavex.zixun.TrackLogger;
import com.selsavex.zixun.TrackProperties;
import com.selsavex.zixun.TrackerDefaults;
import com.selsavex.zixun.TrackerOptions;
import com.selsavex.zixun.TrackerSession;
import com.selsavex.zixun.TrackingClient;
import com.segment.analytics.ObjectInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public interface PhantomTracker extends AnalyticsTracker {

    void setAccount(String account);
    void setUserId(String userId);
    void setDebugMode(boolean isDebugMode);

    @Override
    @Deprecated
    void trackCustomEvent(String event, ObjectInfo objectInfo);
    @Override
    void trackPageView(String pageName);
    @Override
    void onPageStart(String classz,String referPageName,ObjectInfo objectInfo);
    @Override
    void onPageEnd(String classz,ObjectInfo objectInfo);
    @Override
    void trackEvent(String event,String taskId,ObjectInfo objectInfo);
    void setAppKey(String debugKey);

    class RealTracker implements PhantomTracker {

        /**
         * Created once in the constructor and used by every tracking call. getSession hands it out
         * as the session.
         */
        public TrackingClient client;

        /**
         * Name of the most recently started page. It is the default referrer for the next page
         * start and the fallback page for events, and page end does not clear it.
         */
        public String currentPage;
        /**
         * Start time in milliseconds for each page name. A repeated start for the same page
         * overwrites the entry, and onPageEnd removes it when it uses it.
         */
        public HashMap<String, Long> pageStartTimes;
        /**
         * Maps page names to category strings. It stays null when the asset cannot be read, and
         * then no PushManager reporting happens.
         */
        public JSONObject pageMap;
        public Context context;

        // Base page class names; the list is built but not kept
        static {
            new ArrayList<String>() {
                {
                    add("com.selsavex.zixun.fragment.base.HeadFragment");
                    add("com.selsavex.zixun.activity.base.HeadActivity");
                    add("com.selsavex.zixun.ui.base.AbsFragment");
                    add("com.selsavex.zixun.ui.base.BaseActivity");
                }
            };
        }

        public RealTracker(Context context,String secretKey,boolean isDebug){
            this.context = context;
            // Sets logging to error level before the client is created.
            TrackLogger.setLogLevel(Log.ERROR);
            // The client is built with the application context and the key from AppPrefs, and then
            // the secretKey argument is set on it.
            client = TrackingClient.getInstance(context.getApplicationContext()
                    , AppPrefs.getSecretKey(), "https://tjj.example/",isDebug, 10000L, 50L);
            client.setSecretKey(secretKey);
            pageStartTimes = new HashMap<>();
            // Loads the page mapping used for the extra page statistics
            BufferedReader br = null;
            try {
                // Lines are appended without separators, and the whole text is parsed as one JSON
                // object. An IOException leaves pageMap null and only prints the trace, so
                // construction still succeeds.
                br = new BufferedReader(new InputStreamReader(context.getAssets().open("mtj_map.json")));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                pageMap = JSON.parseObject(sb.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                IoUtil.closeQuietly(br);
            }

        }

        /**
         * @param trackerOptions 配置参数，当前未使用
         */
        public RealTracker(Context context,String secretKey,boolean isDebug,TrackerOptions trackerOptions){
            this(context,secretKey,isDebug);
        }

        @Override
        public void setAccount(String account) {
            client.setAccount(account);
        }

        @Override
        public void setAppKey(String key) {
            client.setAppKey(key);
        }

        @Override
        public void setUserId(String userId) {
            client.setUserId(userId);
        }

        @Override
        public void onLogin(String userId) {
            TrackerDefaults.onLogin(this,userId);
        }

        @Override
        public void onLogout(String userId) {
            TrackerDefaults.onLogout(this,userId);
        }

        @Override
        public void setChannel(String channel) {
            client.setChannel(channel);
        }

        @Override
        public void setDebugMode(boolean isDebugMode) {
                client.setDebugMode(isDebugMode);
        }

        @Override
        public void onPageStart(String classz, String referPageName,ObjectInfo objectInfo) {
            // The referrer defaults to the previous page before the skip check, so a null referrer
            // becomes the last started page.
            if(referPageName == null && !TextUtils.isEmpty(currentPage)){
                referPageName  = currentPage;
            }
            // Empty names and the untracked_page marker are ignored, which leaves currentPage and
            // the start times unchanged.
            if(TextUtils.isEmpty(classz) || "untracked_page".equals(classz)){
                return;
            }
            currentPage = classz;
            pageStartTimes.put(classz,System.currentTimeMillis());
            client.onPageStart(classz,referPageName,toTrackProperties(objectInfo));
            if(pageMap != null) {
                // A page with a mapped category reports that category. A page whose name starts
                // with https: is also reported under its own name, so a mapped https page is
                // reported twice.
                String category = pageMap.getString(classz);
                if (!TextUtils.isEmpty(category)) {
                    PushManager.onPageStart(context, category);
                }
                if(!TextUtils.isEmpty(currentPage) && currentPage.startsWith("https:")){
                    PushManager.onPageStart(context,currentPage);
                }
            }
        }

        @Override
        public void onPageEnd(String classz,ObjectInfo objectInfo) {
            if(TextUtils.isEmpty(classz) || "untracked_page".equals(classz)){
                return;
            }
            // Removing the start time means a duration is added only once. A page started at 1000
            // ms and ended at 4500 ms gets page_ttl 3500, and a second end without a new start
            // adds none. Exceptions here, such as one from a null objectInfo, are dropped so the
            // end is still sent.
            try{
                if(pageStartTimes.containsKey(classz)){
                    long startTime = pageStartTimes.remove(classz);
                    objectInfo.putValue("page_ttl",System.currentTimeMillis()-startTime);
                }
            }catch (Exception e){

            }
            client.onPageEnd(classz,toTrackProperties(objectInfo));
            if(pageMap != null) {
                String category = pageMap.getString(classz);
                if (!TextUtils.isEmpty(category)) {
                    PushManager.onPageEnd(context, category);
                }
                // This check uses currentPage, the last started page, not the page that is ending.
                if(!TextUtils.isEmpty(currentPage) && currentPage.startsWith("https:")){
                    PushManager.onPageEnd(context,currentPage);
                }
            }
        }

        @Override
        public void trackPageView(String pageName) {
            client.trackPageView(pageName);
        }

        @Override
        public void trackCustomEvent(String event, ObjectInfo objectInfo) {
            TrackerDefaults.trackCustomEvent(this,event,objectInfo);
        }

        /**
         * Copies every key of objectInfo as its string value. A null objectInfo gives an empty
         * property set, never null.
         */
        public final TrackProperties toTrackProperties(ObjectInfo objectInfo){
            TrackProperties trackProperties = new TrackProperties();
            if(objectInfo != null) {
                for (String key : objectInfo.keySet()) {
                    trackProperties.put(key, objectInfo.getString(key));
                }
            }
            return trackProperties;
        }

        @Override
        public void trackEvent(String event, String taskId, ObjectInfo objectInfo) {
            if(TextUtils.isEmpty(event)){
                return;
            }
            // The page argument is taskId if it is non-null, else currentPage if non-null, else
            // resolvePageName. For example, a null taskId with currentPage "Home" gives "Home".
            // The second argument is always an empty string.
            client.trackEvent(event,"",taskId == null ? currentPage==null ? resolvePageName() : currentPage : taskId,toTrackProperties(objectInfo));
        }

        public final String resolvePageName(){
            if(!TextUtils.isEmpty(currentPage)){
                return currentPage;
            }
            // Falls back to the class name of the caller's caller
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            // Returns an empty string when the stack is too shallow to have an index 4.
            if(stackTraceElements.length > 4) {
                return stackTraceElements[4].getClassName();
            }
            return "";
        }

        @Override
        public void trackError(String errorString) {
            TrackerDefaults.trackError(this,errorString);
        }

        @Override
        public void trackAction(String actionName, ObjectInfo objectInfo) {
            // Like empty names, the untracked_page marker is rejected as an action name.
            if(TextUtils.isEmpty(actionName) || "untracked_page".equals(actionName)){
                return;
            }
            client.trackAction(actionName,toTrackProperties(objectInfo));
        }

        @Override
        public void onNoop(String classz) {
            if(TextUtils.isEmpty(classz)){

            }
        }

        @Override
        public void trackEventByDefault(String event, ObjectInfo objectInfo) {
            if(TextUtils.isEmpty(event)){
                return;
            }
            // The current or resolved page name is passed as the label to trackLabeledEvent.
            client.trackLabeledEvent(event,resolvePageName(),toTrackProperties(objectInfo));
        }

        @Override
        public void trackEventWithLabel(String event, String label, ObjectInfo objectInfo) {
            if(TextUtils.isEmpty(event)){
                return;
            }
            client.trackLabeledEvent(event,label,toTrackProperties(objectInfo));
        }

        @Override
        public TrackerSession getSession() {
            return this.client;
        }
    }
}
