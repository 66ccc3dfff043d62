/*
 * Hands a link's Uri to a LinkRouter.ResultReceiver.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class UriFragmentTask extends UrlAction {

    public UriFragmentTask(Uri uri, LinkRouter.ActionCallback callback, Context context, int requestCode,
                           Fragment fragment) {
        super(uri, context, fragment);
    }


    /**
     * The fragment wins when both implement the receiver; if neither does, execute does nothing.
     */
    @Override
    public void execute() {
        if (fragment != null && fragment instanceof LinkRouter.ResultReceiver) {
            ((LinkRouter.ResultReceiver) fragment).onResult(uri);
        } else if (context != null && context instanceof LinkRouter.ResultReceiver) {
            ((LinkRouter.ResultReceiver) context).onResult(uri);
        }
    }

}
