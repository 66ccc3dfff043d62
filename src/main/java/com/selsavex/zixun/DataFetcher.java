/*
 * Loads raw bytes for a UUID through one of two request kinds, and either load may throw.
 */
package com.selsavex.zixun;

import java.util.UUID;

public interface DataFetcher {
    byte[] loadBytesByA(UUID uuid, FetchRequests.PrimaryRequest request) throws Exception;

    byte[] loadBytesByB(UUID uuid, FetchRequests.SecondaryRequest request) throws Exception;
}
