/*
 * A WebChromeClient that reports page-load progress to an instrumentation hook before the default
 * handling. Its three openFileChooser callbacks have empty bodies, so file inputs get no chooser
 * through these paths.
 */
package com.selsavex.zixun.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;

@Instrumented
public class FileWebChromeClient extends WebChromeClient
{
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress is recorded before the platform handler runs.
        WebViewInstrumentation.setProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg)
    {
        //非5.0以上版本不处理 暂不需要
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType)
    {
        //非5.0以上版本不处理 暂不需要
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture)
    {
        //非5.0以上版本不处理 暂不需要
    }
}
