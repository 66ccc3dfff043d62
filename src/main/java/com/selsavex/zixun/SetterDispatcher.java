/*
 * Forwards a seek (window index plus position in milliseconds) or a play-when-ready change to a
 * PlaybackController, returning true each time.
 */
package com.selsavex.zixun;

public class SetterDispatcher {
    public boolean applyIntLong(PlaybackController player, int windowIndex, long windowPositionMs) {
        player.seekTo(windowIndex, windowPositionMs);
        return true;
    }

    public boolean applyBoolean(PlaybackController player, boolean ready) {
        player.setPlayWhenReady(ready);
        return true;
    }
}
