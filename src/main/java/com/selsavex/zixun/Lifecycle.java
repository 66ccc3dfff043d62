/*
 * Two callbacks for resume and pause of an owning component.
 */
package com.selsavex.zixun;

public interface Lifecycle {
    void onResume();
    void onPause();
}
