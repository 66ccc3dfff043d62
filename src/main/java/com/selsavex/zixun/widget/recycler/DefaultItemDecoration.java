/*
 * A RecyclerView decoration that reserves a strip of dividerHeight pixels under every row and
 * paints it in two layers.
 */
package com.selsavex.zixun.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行之间的分隔线：每行下方留出 dividerHeight，先铺背景色再画分隔色
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint background = new Paint();
    private final Paint divider = new Paint();
    private final int dividerHeight;

    public DefaultItemDecoration(int backgroundColor, int dividerColor, int dividerHeight) {
        background.setColor(backgroundColor);
        divider.setColor(dividerColor);
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the gap below it, e.g. 2 px with a dividerHeight
        // of 2.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The background fills the strip across the list's inner width, starting at the list's
            // left padding.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, background);
            // The divider starts indented by the row's own left padding, so with 16 px of row
            // padding the first 16 px of the strip show the background colour; both are drawn in
            // onDraw, beneath the rows.
            c.drawRect(parent.getPaddingLeft() + child.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, divider);
        }
    }
}
