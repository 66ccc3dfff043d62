package com.selsavex.zixun;

/**
 * The page or view a tracked value belongs to (AnalyticsTracker2); no members are called.
 */
public interface TrackedContext {
}
