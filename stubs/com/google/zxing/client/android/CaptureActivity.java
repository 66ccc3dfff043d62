/*
 * Stand-in for the QR scanner module (camera), which can't be had here. The "scan" returns the
 * text of the system property scan.result as Intent.EXTRA_TEXT, or is cancelled when it is unset.
 * ʾˆ(activity, width, height, beep) is the intent factory the app calls.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    public static Intent ʾˆ(Activity activity, int frameWidth, int frameHeight, boolean beep) {
        return new Intent(activity, CaptureActivity.class)
                .putExtra("frame_width", frameWidth)
                .putExtra("frame_height", frameHeight)
                .putExtra("beep", beep);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = System.getProperty("scan.result");
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, result));
        }
        finish();
    }
}
