/*
 * Three outcomes of a share, success, failure or cancel, each receiving the JiaShareResponse.
 */
package com.selsavex.zixun;

import com.selsavex.share.core.JiaShareResponse;

/**
 * 分享结果
 */
public interface ShareCallback {
    void onShareSuccess(JiaShareResponse response);

    void onShareFailure(JiaShareResponse response);

    void onShareCancel(JiaShareResponse response);
}
