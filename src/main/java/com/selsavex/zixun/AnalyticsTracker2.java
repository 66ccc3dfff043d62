/*
 * Declares a tracker that stores string, boolean and parameter-map values under keys within a
 * TrackedContext, checks and removes those keys, and logs events or errors with an optional map of
 * parameters.
 */
package com.selsavex.zixun;

import java.util.Map;

import javax.annotation.Nullable;

public interface AnalyticsTracker2
{
	void putString( TrackedContext context, String key, String value );

	void putBoolean( TrackedContext context, String key, boolean value );

	void putParams( TrackedContext context, String key, @Nullable Map< String, String > params );

	void remove( TrackedContext context, String key );

	boolean contains( TrackedContext context, String key );

	void logEvent( TrackedContext context, String eventName, @Nullable Map< String, String > lastTrackedParams );

	void logError( TrackedContext context, String eventName, Throwable t, @Nullable Map< String, String > lastTrackedParams );
}
