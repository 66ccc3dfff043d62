package com.selsavex.zixun;

/**
 * The tracked page that a TrackingWebChromeClient hands to its listeners.
 */
public class PageInfo {
}
