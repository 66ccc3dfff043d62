/*
 * Reads an OAID once per init call and reports it to the listener given at construction; nothing
 * is reported until init runs, and each call reports again.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * Stand-in for the device OAID SDK: it reports the OAID of the system property "device.oaid",
 * and "not supported" when that is unset.
 */
public class OaidHelper {

    public interface OaidListener {
        void onResult(boolean isSupported, String oaid);
    }

    private final OaidListener listener;

    public OaidHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void init(Context context) {
        String oaid = System.getProperty("device.oaid");
        // The listener runs synchronously on the caller's thread, and oaid is null whenever
        // isSupported is false.
        listener.onResult(oaid != null, oaid);
    }
}
