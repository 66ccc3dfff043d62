/*
 * Converts dp to whole pixels using the display density, rounding any fraction up.
 */
package com.selsavex.zixun;

import android.content.Context;

public class DensityUtils3 {

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dpValue * scale);
    }
}
