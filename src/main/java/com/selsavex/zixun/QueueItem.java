package com.selsavex.zixun;

/**
 * An entry of an ItemQueue.
 */
public interface QueueItem {
}
