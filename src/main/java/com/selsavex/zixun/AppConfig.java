package com.selsavex.zixun;

/**
 * The configuration AppGlobals keeps; no members are called.
 */
public class AppConfig {
}
