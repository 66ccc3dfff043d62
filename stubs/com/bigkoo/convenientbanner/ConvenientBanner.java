package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ConvenientBanner library view (not served): the app only binds it as a field,
 * so it is a plain container.
 */
public class ConvenientBanner extends FrameLayout {
    /**
     * Builds no pager here, unlike the library's banner, whose constructor inflates its own view
     * pager.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
