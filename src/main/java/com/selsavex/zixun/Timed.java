package com.selsavex.zixun;

/**
 * Something placed on a time line (AbstractTimedRange); no members are called.
 */
public interface Timed {
}
