/*
 * Confirms the held JsResult on any button click, whatever the button index.
 */
package com.selsavex.zixun

import android.content.DialogInterface
import android.webkit.JsResult

class JsConfirmListener(val result:JsResult) : DialogInterface.OnClickListener
{

    override fun onClick(di:DialogInterface, i:Int)
    {
        result.confirm()
    }
}
