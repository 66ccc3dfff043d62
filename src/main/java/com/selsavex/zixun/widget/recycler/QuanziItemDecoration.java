/*
 * Spaces and paints dividers between the cells of a vertical RecyclerView grid, using a color and
 * thickness read from resources. getItemOffsets reserves mSize pixels to the right of each cell
 * that is not in the last column, and below each cell that is not in the last row. onDraw paints
 * the divider drawable into those same gaps. Both methods assume a GridLayoutManager where each
 * item takes one span; in horizontal orientation they add no space and draw nothing.
 */
package com.selsavex.zixun.widget.recycler;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class QuanziItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mSize;

    /**
     * color and size are resource ids, resolved once into a solid-color drawable and a pixel
     * thickness.
     */
    public QuanziItemDecoration(Resources res, int color, int size) {
        mDivider = new ColorDrawable(res.getColor(color));
        mSize = res.getDimensionPixelSize(size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int itemNum = manager.getItemCount();
        int spanCount = manager.getSpanCount();
        // lastLineTag is how many items sit in a partial last row; with 7 items in 3 columns it is
        // 1, so only position 6 (greater than 7 - 1 - 1 = 5) counts as last row; with 6 items it
        // is 0, so positions above 6 - 3 - 1 = 2, that is 3 to 5, form the last row.
        int lastLineTag = itemNum % spanCount;
        int position = parent.getChildAdapterPosition(view);
        int orientation = manager.getOrientation();
        if (orientation == GridLayoutManager.VERTICAL) {
            // A cell is in the last column when its 1-based position is a multiple of spanCount,
            // e.g. positions 2 and 5 with 3 columns.
            boolean isfarright = (position + 1) % spanCount == 0;
            if (!isfarright)
                outRect.set(0, 0, mSize, 0);
            boolean islast;
            if (lastLineTag == 0)
                islast = position > itemNum - spanCount - 1;
            else
                islast = position > (itemNum - lastLineTag - 1);

            if (!isfarright)
                outRect.right = mSize;
            if (!islast)
                outRect.bottom = mSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        if (mDivider == null || manager.getChildCount() == 0)
            return;
        int itemNum = manager.getItemCount();
        int spanCount = manager.getSpanCount();
        int lastLineTag = itemNum % spanCount;
        int childCount = parent.getChildCount();
        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // right
                //position + 1 是 spanCount 的整数倍时，该item在最右一列，不需要右侧分割线
                //否则计算子item的右侧分割线的范围
                if ((position + 1) % spanCount != 0) {
                    final int left = child.getRight();
                    final int right = left + mSize;
                    final int top = child.getTop() + child.getHeight() / 3;  //右侧分割线的高度为item高度的三分之一
                    final int bottom = child.getBottom() - child.getHeight() / 3;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                //下面同理，如果是最后一行，我们不需要计算底部分割线的范围
                boolean islast;
                if (lastLineTag == 0)
                    islast = position > itemNum - spanCount - 1;
                else
                    islast = position > (itemNum - lastLineTag - 1);
                if (!islast) {
                    // The bottom bar runs mSize past the child's right edge, so it also fills the
                    // corner where a right gap meets the gap below.
                    mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize);
                    mDivider.draw(c);
                }
            }
        }
    }
}
