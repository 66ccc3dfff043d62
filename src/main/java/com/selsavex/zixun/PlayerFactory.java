/*
 * Static factory for PlayerImpl. The create methods form a chain in which each fills in one more
 * default (a new TrackSelectorImpl, a new RenderersFactoryImpl, a null DRM session manager with
 * BuildVersion.getLooper(), then a new MediaClockFactory) until buildPlayer calls the constructor.
 * Every player built through createPlayerWithFactory shares a single BandwidthMeter kept in a
 * static field and created on first request.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.os.Looper;

public final class PlayerFactory {

    /**
     * Set once by getCache and never cleared here, so it outlives any single player.
     */
    public static BandwidthMeter defaultCache;

    /**
     * Synchronized so two threads racing on the first call still get the same meter; later calls
     * return the cached meter and ignore their context.
     */
    public static synchronized BandwidthMeter getCache(Context context) {
        if (defaultCache == null) {
            defaultCache = new BandwidthMeterImpl.BandwidthMeterBuilder(context).build();
        }
        return defaultCache;
    }


    public static PlayerImpl createPlayer(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        return createPlayerWithLoadControl(context, trackSelector, loadControl, new RenderersFactoryImpl());
    }

    public static PlayerImpl createPlayerWithLoadControl(Context context, TrackSelector trackSelector,
                        LoadControl loadControl, RenderersFactory renderersFactory) {
        // No DRM session manager is passed, so players built through this path get null for it.
        return createPlayerWithLooper(context, trackSelector, loadControl, renderersFactory, null,
                BuildVersion.getLooper());
    }

    public static PlayerImpl createPlayerWithLooper(Context context, TrackSelector trackSelector,
                        LoadControl loadControl, RenderersFactory renderersFactory,
                        DrmSessionManager<DrmSession> drmSessionManager, Looper looper) {
        return createPlayerWithFactory(context, trackSelector, loadControl, renderersFactory, drmSessionManager,
                new PlayerClock.MediaClockFactory(), looper);
    }

    public static PlayerImpl createPlayerWithFactory(Context context, TrackSelector trackSelector,
                        LoadControl loadControl, RenderersFactory renderersFactory,
                        DrmSessionManager<DrmSession> drmSessionManager, PlayerClock.MediaClockFactory mediaClockFactory,
                        Looper looper) {
        BandwidthMeter bandwidthMeter = getCache(context);
        return buildPlayer(context, trackSelector, loadControl, renderersFactory, drmSessionManager, bandwidthMeter,
                mediaClockFactory, looper);
    }

    /**
     * buildPlayer is the only method here that takes a caller-supplied BandwidthMeter in place of
     * the shared one.
     */
    public static PlayerImpl buildPlayer(Context context, TrackSelector trackSelector,
                    LoadControl loadControl, RenderersFactory renderersFactory,
                    DrmSessionManager<DrmSession> drmSessionManager, BandwidthMeter bandwidthMeter,
                    PlayerClock.MediaClockFactory mediaClockFactory, Looper looper) {
        return new PlayerImpl(
                context,
                trackSelector,
                loadControl,
                renderersFactory,
                drmSessionManager,
                bandwidthMeter,
                mediaClockFactory,
                looper);


    }

    /**
     * Creates a player instance with a new {@link TrackSelectorImpl} and the default
     * {@link RenderersFactoryImpl}.
     *
     */
    public static PlayerImpl createDefaultPlayer(
            Context context, LoadControl loadControl) {
        return createPlayer(
                context, new TrackSelectorImpl(context), loadControl);
    }
}
