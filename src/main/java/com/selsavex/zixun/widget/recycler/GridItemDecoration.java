/*
 * Gives grid items equal spacing by splitting one spacing value across the columns of each row,
 * with or without outer gutters.
 */
package com.selsavex.zixun.widget.recycler;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

	private boolean includeEdge;

	private int spacing;
	private int spanCount;

	/**
	 * spacingRes is a dimension resource read once as pixels; spanCount must be positive because
	 * it is used as a divisor.
	 */
	public GridItemDecoration(Resources resources, int spanCount, int spacingRes, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = resources.getDimensionPixelSize(spacingRes);
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// Assumes each item fills one span, so the column follows directly from the adapter
		// position.
		int column = position % spanCount;

		if (includeEdge) {
			// Each column's left offset plus the previous column's right offset add up to spacing.
			// With spacing 30 and 3 columns, the (left, right) offsets are (30, 10), (20, 20) and
			// (10, 30).
			outRect.left = spacing - column * spacing / spanCount;
			outRect.right = (column + 1) * spacing / spanCount;
			// top edge
			if (position < spanCount) {
				outRect.top = spacing;
			}
			outRect.bottom = spacing;
		} else {
			// The same split without outer gutters: spacing 30 over 3 columns gives (0, 20), (10,
			// 10) and (20, 0), and rows after the first get a top gap.
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			// item top
			if (position >= spanCount) {
				outRect.top = spacing;
			}
		}
	}

}
