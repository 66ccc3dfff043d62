/*
 * Subclass of the com.tencent.smtt.sdk WebChromeClient that overrides nothing, so every callback
 * keeps the SDK defaults.
 */
package com.selsavex.zixun;

import com.tencent.smtt.sdk.WebChromeClient;

public final class CustomWebChromeClient extends WebChromeClient {
}
