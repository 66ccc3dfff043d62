package com.selsavex.zixun;

/**
 * A callback that receives an {@link Emitter}.
 */
public interface ResultListener2 {

    /**
     * @param result the {@link Emitter} to use
     */
    void onResult(Emitter result);
}
