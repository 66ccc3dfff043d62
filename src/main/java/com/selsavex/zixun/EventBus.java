/*
 * Fans each posted event out to emitters added by subscribing to toObservable and to Subscribers
 * added by register. Both lists are guarded by the instance lock, but post copies them and calls
 * receivers outside the lock, on the posting thread.
 */
package com.selsavex.zixun;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内事件总线。post 的事件交给 toObservable() 的每个订阅者，
 * 以及 register 的对象（BaseActivity.onEvent）。
 */
public class EventBus {

    public interface Subscriber {
        void onEvent(Object event);
    }

    /**
     * The shared bus is an AppEventBus; getDefault and getInstance return this same object.
     */
    private static final EventBus DEFAULT = new AppEventBus();

    private final List<Observable2.Emitter<Object>> emitters = new ArrayList<>();
    private final List<Subscriber> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus getInstance() {
        return DEFAULT;
    }

    public synchronized void register(Subscriber subscriber) {
        // A second register is ignored, so an object gets each event only once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Observable2.Emitter<Object>> targets;
        List<Subscriber> registered;
        synchronized (this) {
            // The copies let receivers register or unregister during delivery without a
            // ConcurrentModificationException; such changes take effect from the next post.
            targets = new ArrayList<>(emitters);
            registered = new ArrayList<>(subscribers);
        }
        for (Observable2.Emitter<Object> emitter : targets) {
            // Disposed emitters are removed only when a post reaches them.
            if (emitter.isDisposed()) {
                synchronized (this) {
                    emitters.remove(emitter);
                }
            } else {
                emitter.onNext(event);
            }
        }
        for (Subscriber subscriber : registered) {
            subscriber.onEvent(event);
        }
    }

    public Observable2<Object> toObservable() {
        return new Observable2<>(new Observable2.OnSubscribe<Object>() {
            @Override
            public void subscribe(Observable2.Emitter<Object> emitter) {
                synchronized (EventBus.this) {
                    emitters.add(emitter);
                }
            }
        });
    }
}
