/*
 * Gives pages a card-stack look: each page's translation offsets its horizontal movement, pages
 * left of center slide upward, and an optional shadow child fades in on the incoming page.
 */
package com.selsavex.zixun.widget.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavavo.meitu.R;

/**
 * Show from front to back (as if it were another card).
 */
public class StackTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        View decorView = view.findViewById(R.id.shadow_view);

        if (0 <= position && position <= 1) {
            if (null != decorView) {
                decorView.setAlpha(position);
            }
        } else if (null != decorView) {
            decorView.setAlpha(0);
        }

        // Position -0.5 moves the page up by half its height; pages at or right of center stay
        // level.
        view.setTranslationX(-view.getWidth() * position);
        float y = position < 0 ? position * view.getHeight() : 0;
        view.setTranslationY(y);
    }
}
