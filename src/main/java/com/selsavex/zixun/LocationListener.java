/*
 * Receives each result from LocationClient, always on the main thread.
 */
package com.selsavex.zixun;

import com.baidu.location.BDLocation;

public interface LocationListener {
    void onReceiveLocation(BDLocation location);
}
