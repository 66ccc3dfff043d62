/*
 * Holds Callback2, which receives pause, resume and visibility changes of a Timeable, each with a
 * timestamp.
 */
package com.selsavex.zixun;

public interface Timeable {
    interface Callback2 {
        void onPause(Timeable timeable, long timeStamp);


        void onResume(Timeable timeable, long timeStamp);

        void onVisibilityChanged(Timeable timeable, long timeStamp, boolean isVisible);
    }
}
