/*
 * Public fields for status, message, version, auto-update flag, download URL and channel code;
 * Keep stops code shrinkers from removing or renaming it.
 */
package com.selsavex.zixun.model;

import androidx.annotation.Keep;

@Keep
public class VersionUpEntity {

    public String status;
    public String message;
    public String version;
    public boolean is_auto_update;
    public String download_url;
    public String channel_code;

    public final static String UPDATE_STATUS = "100";
}
