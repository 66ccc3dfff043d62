/*
 * Cancels the held JsResult when the dialog is dismissed, letting the page's alert call return.
 */
package com.selsavex.zixun

import android.content.DialogInterface
import android.webkit.JsResult

class JsCancelListener(val result:JsResult) : DialogInterface.OnCancelListener
{
    override fun onCancel(di:DialogInterface)
    {
        result.cancel()
    }
}
