package com.selsavex.zixun;

/**
 * The source of a result (ResultListener2); no members are called.
 */
public interface Emitter {
}
