package com.selsavex.zixun;

/**
 * Paths of the API gateway.
 */
public final class EngineConfig {
    /** where the engine asks for its signing keys */
    public static final String API_PATH = "/gateway/auth";
}
