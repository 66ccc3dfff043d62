/*
 * Keeps a list of subscribed services for subclasses to notify; registration and removal take the
 * write lock, so a subclass holding the read lock while dispatching sees a stable list.
 */
package com.welvilio.agent.engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 引擎基类：持有订阅的服务，增删在写锁下进行，通知由子类在读锁下分发
 */
public abstract class ServiceEngine {

    protected final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    protected final List<Object> services = new CopyOnWriteArrayList<>();

    public void registerService(Object service) {
        lock.writeLock().lock();
        try {
            // Null and already-registered services are ignored, and the write lock makes the check
            // and the add one step, so no duplicates get in.
            if (service != null && !services.contains(service)) {
                services.add(service);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void unRegisterService(Object service) {
        lock.writeLock().lock();
        try {
            services.remove(service);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public abstract void notifyService(Object object);

    public boolean isEmptyServices() {
        return services.isEmpty();
    }
}
