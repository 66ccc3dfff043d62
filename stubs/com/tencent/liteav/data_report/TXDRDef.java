/* Stand-in for the old Tencent LiteAV SDK (proprietary, not served; see README): its report event ids. */
package com.tencent.liteav.data_report;

public class TXDRDef {
    public static final int DR_DAU_EVENT_ID_UGC_PLAY_RECORD = 1;
    public static final int DR_SDK_ID_RTMPSDK = 1;
}
