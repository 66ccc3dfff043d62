/*
 * Collects Disposables and disposes them all at once. The list is cleared afterwards, so anything
 * added later waits for the next dispose.
 */
package com.selsavex.zixun;

import java.util.ArrayList;
import java.util.List;

public class CompositeDisposable {

    private final List<Disposable> disposables = new ArrayList<>();

    public synchronized void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public synchronized void dispose() {
        for (Disposable d : disposables) {
            d.dispose();
        }
        disposables.clear();
    }
}
