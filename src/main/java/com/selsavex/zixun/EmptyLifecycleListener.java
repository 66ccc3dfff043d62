/*
 * Lifecycle listener whose start, pause and stop callbacks all do nothing.
 */
package com.selsavex.zixun;

public class EmptyLifecycleListener implements LifecycleListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
