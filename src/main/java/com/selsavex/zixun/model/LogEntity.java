/*
 * Describes one log record mapped by the info.breezes ORM to the logs table at version 2, and also
 * Serializable. Callers fill the public fields directly; only the id and device are set at
 * construction.
 */
package com.selsavex.zixun.model;

import android.os.Build;

import androidx.annotation.Keep;

import info.breezes.orm.annotation.Column;
import info.breezes.orm.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Keep
@Table(name = "logs", version = 2)
public class LogEntity implements Serializable {

    /**
     * Values meant for the type column; type is a plain String, so nothing limits it to these
     * four.
     */
    public final static String TYPE_API_REQUEST = "API_REQUEST";
    public final static String TYPE_CRASH = "CRASH";
    public final static String TYPE_WX_PAY = "WX_PAY";
    public final static String TYPE_LOAD_URL = "LOAD_URL";
    private static final long serialVersionUID = 1L;

    @Column(name = "type")
    public String type;

    public String product;

    @Column(name = "startTime")
    public Date startTime;

    @Column(name = "endTime")
    public Date endTime;

    @Column(name = "timeSpan")
    public long timeSpan;

    @Column(name = "url")
    public String url;

    @Column(name = "description")
    public String description;

    @Column(name = "result")
    public String result;

    @Column(name = "appVersion")
    public String appVersion;

    @Column(name = "device")
    public String device;

    @Column(name = "channel")
    public String channel;

    @Column(name = "businessResult")
    public String businessResult;

    @Column(name = "businessMessage")
    public String businessMessage;

    @Column(name = "networkType")
    public String networkType;

    @Column(name = "deviceId", defaultValue = "")
    public String deviceId;

    /**
     * Primary key taken from System.nanoTime() at construction, a monotonic count not tied to wall
     * time, so it orders records by creation within one process run; callers may overwrite it
     * before saving.
     */
    @Column(name = "_id", primaryKey = true, uniqueIndex = true)
    public long _id = System.nanoTime();

    @Column(name = "send_status")
    public int sendStatus;

    public LogEntity() {
        // Fills device from the running platform's API level, so on API 33 it reads "Android 33".
        device = "Android " + Build.VERSION.SDK_INT;
    }
}
