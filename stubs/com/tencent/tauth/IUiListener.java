/* Stand-in for the QQ SDK (proprietary, not served): the result listener of a QQ share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
