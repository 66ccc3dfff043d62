/*
 * Runs a script on a JiaWebView unless it was destroyed. If evaluateJavascript throws, it logs the
 * error and retries the untrimmed original as a javascript: URL.
 */
package com.selsavex.zixun

import android.util.Log

class JsEvalRunnable(val script:String, val webView:JiaWebView, val original:String) : Runnable
{
    override fun run()
    {
        if(!webView.isDestroyed)
        {
            try
            {
                webView.evaluateJavascript(script, null)
            }
            catch(t:Throwable)
            {
                Log.e(JiaWebView.TAG, t.message,t)
                webView.loadUrl("javascript:$original")
            }
        }
    }
}
