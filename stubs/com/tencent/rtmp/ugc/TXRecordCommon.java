/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the background-music notice, whose members nothing calls. */
package com.tencent.rtmp.ugc;

public class TXRecordCommon {

    public interface ITXBGMNotify {
    }
}
