/* Stand-in for the old Tencent LiteAV SDK (proprietary, not served; see README): its daily-use report, kept in memory. */
package com.tencent.liteav.data_report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TXDRApi {

    /** The reports made, as "event sdk version". */
    public static final List<String> REPORTS = new ArrayList<>();

    public static void txReportDAU(Context context, int eventId, int errorCode, String errorInfo, int sdkId, String version) {
        REPORTS.add(eventId + " " + sdkId + " " + version);
    }
}
