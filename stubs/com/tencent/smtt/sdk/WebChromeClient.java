package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 browser kernel's chrome client (the X5 kernel is a renderer that
 * is not served): the app only extends it without overrides.
 */
public class WebChromeClient {
}
