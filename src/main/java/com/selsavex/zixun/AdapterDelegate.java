package com.selsavex.zixun;

/**
 * What a SpinnerAdapterCompat hands its work to; no members are called.
 */
public interface AdapterDelegate {
}
