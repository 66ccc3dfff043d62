/*
 * Builds analytics records for page views, page changes, page leaves, key events and page events,
 * and sends them as query strings under a base URL. Each record starts from newBaseRecord, which
 * stamps device, app and user fields plus a request id. dispatchRecord sends key events at once,
 * and every record at once when batching is off; otherwise it stores the record in a RecordStore.
 * A worker HandlerThread drains the store: message 0 flushes once enough records wait, 1 uploads
 * on a repeating timeout and 2 uploads immediately. Setters take effect only for records built
 * after they run.
 */
package com.selsavex.zixun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONArrayInstrumentation;
import com.selsavex.tjj.LogRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the worker handler's callback, and exposes the last merged key event fields through
 * the session getters.
 */
@Instrumented
public class TrackingClient implements Handler.Callback,
        TrackerSession {
    /**
     * Kept without a trailing slash so the "/" added when building request URLs gives a single
     * separator.
     */
    public final String baseUrl;
    public final String packageName;
    public String appChannel;
    public String appVersion;
    public String appId;
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public final String brand = Build.BRAND;
    public final String model = Build.MODEL;
    public String imei;
    public String oaid = "";
    public final HttpSender httpSender;
    public final HashMap<String, String> attributes;
    public String schema;

    //DEBUG only
    public boolean debug;

    public String userId;
    public String decorateStage;
    public String clientId;
    /**
     * Starts at the System.nanoTime() value taken at construction and is incremented for each new
     * record and for each stored record lacking a request id.
     */
    public final AtomicLong requestCounter = new AtomicLong(System.nanoTime());
    /**
     * Stays "other" until setCityTag is called.
     */
    public String cityTag = "other";

    /**
     * Period of the repeating timed batch upload; a non-positive argument becomes 10 seconds.
     */
    public final long timeoutMs;
    /**
     * Null when batching is off or its setup threw; dispatchRecord then sends every record
     * directly.
     */
    public RecordStore recordStore;
    public HandlerThread workerThread;
    public Handler workerHandler;
    /**
     * Stored-record count at which a flush check uploads; a non-positive argument becomes 50.
     */
    public final long batchSize;

    @SuppressLint("HardwareIds")
    public TrackingClient(Context context, String appId, String baseUrl, boolean isBatch, long timeoutMs, long batchSize) {
        if (timeoutMs <= 0) {
            timeoutMs = 10 * 1000;
        }
        this.timeoutMs = timeoutMs;
        if (batchSize <= 0) {
            batchSize = 50;
        }
        this.batchSize = batchSize;
        // Batch setup creates the store, the worker thread and its handler, then schedules the
        // first timed upload (message 1) timeoutMs after construction; any failure resets
        // recordStore to null.
        if (isBatch) {
            try {
                recordStore = new RecordStore(context);
                workerThread = new HandlerThread("InitializeService");
                workerThread.start();
                workerHandler = new Handler(workerThread.getLooper(), this);
                workerHandler.sendMessageDelayed(workerHandler.obtainMessage(1), timeoutMs);
            } catch (Exception e) {
                recordStore = null;
                Log.e("TJJ", "init batch sender", e);
            }
        }
        this.appId = appId;
        // Strips one trailing slash, e.g. "base/" becomes "base".
        if (baseUrl.endsWith("/")) {
            this.baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        } else {
            this.baseUrl = baseUrl;
        }
        packageName = context.getPackageName();
        try {
            // appVersion stays null if the package lookup fails.
            appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        this.imei = "no-imei";
        // Built during construction, before any setter can run, so the user agent carries only SDK
        // level, brand, model, package, version and app id.
        Logger3.setUserAgent(String.format(Locale.US, "TJJ 1.1 (%s/%d %s/%s);%s/%s;%s",
                "Android", sdkVersion, brand, model, packageName, appVersion, appId));
        httpSender = Logger3.createHttpSender();
        attributes = new HashMap<>();
    }

    public static TrackingClient create(Context context, String appId, String baseUrl, boolean isBatch, long timeoutMs, long batchSize) {
        return new TrackingClient(context, appId, baseUrl, isBatch, timeoutMs, batchSize);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 0 is the debounced flush check, 1 a timed upload that reschedules itself, 2 an upload
        // without rescheduling; every message, known or not, returns true.
        switch (msg.what) {
            case 0:
                maybeFlush();
                break;
            case 1:
                uploadBatch(true);
                break;
            case 2:
                uploadBatch(false);
                break;
            default:
        }
        return true;
    }

    private void logSendResult(TrackProperties params, int responseCode) {
        if (debug) {
            String requestId = params.getString("request_id");
            String logInfo = "SEND:" + requestId + ">>>" + responseCode;
        }
    }

    public TrackingClient setSchema(String schema) {
        this.schema = schema;
        return this;
    }

    @Override
    public String getActionObjectId() {
        // String.valueOf turns a missing key into the text "null" rather than a null reference.
        return String.valueOf(attributes.get("action_object_id"));
    }

    @Override
    public String getActionObjectIndex() {
        return String.valueOf(attributes.get("action_object_index"));
    }

    @Override
    public String getTitle() {
        return String.valueOf(attributes.get("k_title"));
    }

    @Override
    public String getLandingHref() {
        return String.valueOf(attributes.get("lh"));
    }

    @Override
    public String getParamsString() {
        return JsonUtils.toJson(attributes);
    }

    public final void mergeParams(TrackProperties record) {
        // Copies every record field except action_description into attributes, overwriting earlier
        // values for the same keys, so after trackKeyEvent the getters reflect that event.
        attributes.putAll(record.filter(k -> !TextUtils.equals(k, "action_description")));
    }

    @Override
    public String getEventType() {
        return String.valueOf(attributes.get("k_tjjj"));
    }

    public TrackingClient setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TrackingClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public TrackingClient setDecorateStage(String decorateStage) {
        this.decorateStage = decorateStage;
        return this;
    }

    public void setCityTag(String cityTag) {
        this.cityTag = cityTag;
    }

    public TrackingClient setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public TrackingClient setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public void trackPageView(final String path, final TrackProperties params) {
        TrackProperties record = newBaseRecord();
        record.putAll(params);
        record.putString("lh", String.format("app://%s/%s?sch=%s", packageName, path, schema));
        dispatchRecord("g.gif", record);
    }

    public void trackPageChange(String nextPath, String previousPath, TrackProperties params) {
        TrackProperties record = newBaseRecord();
        record.putAll(params);
        record.putString("lh", String.format("app://%s/%s?sch=%s", packageName, nextPath, schema));
        // r0 is added only when there is a previous path.
        if (!TextUtils.isEmpty(previousPath)) {
            record.putString("r0", String.format("app://%s/%s?sch=%s", packageName, previousPath, schema));
        }
        dispatchRecord("b.gif", record);
    }

    public void trackPageLeave(String path, TrackProperties params) {
        TrackProperties record = newBaseRecord();
        record.putString("lh", String.format("app://%s/%s?sch=%s", packageName, path, schema));
        // Params come after lh here, so a caller's lh overrides the computed one.
        record.putAll(params);
        dispatchRecord("c.gif", record);
    }

    public void trackKeyEvent(String eventType, String title, String path, TrackProperties params) {
        TrackProperties record = newBaseRecord();
        // An empty path or the untracked_page marker leaves lh out.
        if (!TextUtils.isEmpty(path) && !"untracked_page".equals(path)) {
            record.putString("lh", String.format("app://%s/%s?sch=%s", packageName, path, schema));
        }
        record.putString("k_tjjj", eventType);
        record.putString("k_title", title);
        // Params applied last can override the event type and title set above.
        record.putAll(params);
        // Merged before sending, so the session getters reflect this event even if sending fails.
        mergeParams(record);
        dispatchRecord("k.gif", record);
    }

    public void trackPageEvent(String eventName, String path, TrackProperties params) {
        TrackProperties record = newBaseRecord();
        if (!TextUtils.isEmpty(path) && !"untracked_page".equals(path)) {
            record.putString("lh", String.format("app://%s/%s?sch=%s", packageName, path, schema));
        }
        record.putString("event_name", eventName);
        record.putAll(params);
        dispatchRecord("t.gif", record);
    }

    @Override
    public String getSchema() {
        return schema;
    }

    public final void maybeFlush() {
        // With the default 50, the 50th stored record triggers an upload; fewer records wait for
        // the timed upload.
        if (recordStore.size() >= batchSize) {
            uploadBatch(false);
        } else {
            boolean debugEnabled = debug;
        }
    }

    public final void logDebug(String signKey, TrackProperties params) {
        if (debug) {
            String logInfo = signKey + " << " + params.toQueryString();
        }
    }

    public final void dispatchRecord(String signKey, TrackProperties params) {
        logDebug(signKey, params);
        // Key events always bypass the store and go out immediately as one URL with the query
        // string appended, as does every record when batching is off.
        if ("k.gif".equals(signKey) || recordStore == null) {
            httpSender.send(String.format("%s/%s?%s", baseUrl, signKey, params.toQueryString()), (response) -> logSendResult(params, response));
        } else {
            String requestId = params.getString("request_id");
            // A record without request_id gets one from the counter so the stored row has a key.
            if (requestId == null) {
                requestId = String.valueOf(requestCounter.getAndIncrement());
                params.putString("request_id", requestId);
            }
            recordStore.put(requestId, signKey, params.toQueryString());
            // Removing the pending message 0 before reposting debounces the size check: a burst of
            // records leads to one check 100 ms after the last.
            workerHandler.removeMessages(0);
            workerHandler.sendMessageDelayed(workerHandler.obtainMessage(0), 100);
        }
    }

    public final void uploadBatch(final boolean isTimeout) {
        boolean debugEnabled = debug;
        final List<LogRecord> records = recordStore.getBatch();
        if (records != null && records.size() > 0) {
            try {
                JSONArray array = new JSONArray();
                for (LogRecord record : records) {
                    JSONObject json = new JSONObject();
                    json.put("action", record.action);
                    json.put("data", record.data);
                    array.put(json);
                }
                // Each record becomes an {action, data} object in one JSON array posted to
                // baseUrl/batch/.
                httpSender.post(baseUrl + "/batch/", JSONArrayInstrumentation.toString(array), new HttpSender.Callback() {
                    @Override
                    public void onResult(int statusCode) {
                        // Only timed uploads reschedule, and doing it in the callback starts the
                        // next timeout after this upload's result arrives.
                        if (isTimeout) {
                            workerHandler.sendMessageDelayed(workerHandler.obtainMessage(1), timeoutMs);
                        }
                        if (statusCode >= 200 && statusCode < 300) {
                            // Records are removed only on a 2xx status; otherwise they stay stored
                            // for a later upload.
                            recordStore.remove(records);
                        }
                        if (debug) {
                            String logInfo = "BATCH SEND:" + statusCode;
                        }
                    }
                });
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                if (isTimeout) {
                    // A JSON failure still reschedules, so the timed chain doesn't stop.
                    workerHandler.sendMessageDelayed(workerHandler.obtainMessage(1), timeoutMs);
                }
            }
        } else if (isTimeout) {
            // An empty store still keeps the timed chain going.
            workerHandler.sendMessageDelayed(workerHandler.obtainMessage(1), timeoutMs);
        }
    }

    public final TrackProperties newBaseRecord() {
        TrackProperties record = new TrackProperties();
        // Each record takes its own counter value, so request ids don't repeat within this client.
        record.putLong("request_id", requestCounter.getAndIncrement());
        // Embeds appId in a fixed pattern, e.g. app id 7 gives "2-7--------".
        record.putString("id", String.format(Locale.US, "2-%s--------", appId));
        record.putString("cid", clientId);
        record.putString("imei", imei);
        record.putString("oaid", oaid);
        // Wall-clock milliseconds at the time the record is built, not when it is sent.
        record.putLong("time", System.currentTimeMillis());
        record.putString("os", "Android");
        record.putLong("os_version", sdkVersion);
        record.putString("phone_brand", brand);
        record.putString("phone_model", model);
        record.putString("package", packageName);
        record.putString("app_version", appVersion);
        record.putString("app_channel", appChannel);
        record.putString("user_id", userId);
        record.putString("decorate_stage", decorateStage);
        record.putString("city_tag", cityTag);
        record.putString("sch", schema);
        return record;
    }
}
