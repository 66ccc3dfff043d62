/*
 * Spaces album grid items so that every column ends up the same width. Edge columns give up a
 * derived spacing on their inner side, and inner columns take the rest of the gap or half of it.
 * mNeedLeftSpacing carries state from one call to the next, so the second column's offsets depend
 * on the first column of the same row being handled just before.
 */
package com.selsavex.zixun.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

	private int mSizeGridSpacingPx;
	private int mGridSize;

	private boolean mNeedLeftSpacing = false;

	public ItemDecorationAlbumColumns( int sizeGridSpacingPx, int gridSize) {
		mSizeGridSpacingPx = sizeGridSpacingPx;
		mGridSize = gridSize;
	}

	/**
	 * spacing is how much narrower each item must be than an equal share of the parent width. With
	 * width 1080, 3 columns and a gap of 30, this is 360 - (1080 - 60) / 3 = 20.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		//左右边距
		int spacing = parent.getWidth() / mGridSize - (int)((parent.getWidth() - mSizeGridSpacingPx * (mGridSize - 1)) / (float)mGridSize);

		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
		// Uses the layout position and assumes each item fills one span.
		int frameLp = params.getViewLayoutPosition();
		if (frameLp < mGridSize) {
			//第一行
			outRect.top = 0;
		} else {
			outRect.top = mSizeGridSpacingPx;
		}

		// First column: left 0 and right spacing; it flags the next item to take the rest of the
		// gap on its left.
		if (frameLp % mGridSize == 0) {
			//左边
			outRect.left = 0;
			outRect.right = spacing;
			mNeedLeftSpacing = true;
		} else if ((frameLp + 1) % mGridSize == 0) {
			//右边
			mNeedLeftSpacing = false;
			outRect.right = 0;
			outRect.left = spacing;
		} else if (mNeedLeftSpacing) {
			mNeedLeftSpacing = false;
			// Completes the gap with the first column. In the example 20 + 10 = 30, and for 3
			// columns the right offset of 10 plus the last column's left offset of 20 also gives
			// 30, so all three items are 340 wide.
			outRect.left = mSizeGridSpacingPx - spacing;
			if ((frameLp + 2) % mGridSize == 0) {
				outRect.right = mSizeGridSpacingPx - spacing;
			} else {
				outRect.right = mSizeGridSpacingPx / 2;
			}
		} else if ((frameLp + 2) % mGridSize == 0) {
			mNeedLeftSpacing = false;
			outRect.left = mSizeGridSpacingPx / 2;
			outRect.right = mSizeGridSpacingPx - spacing;
		} else {
			mNeedLeftSpacing = false;
			outRect.left = mSizeGridSpacingPx / 2;
			outRect.right = mSizeGridSpacingPx / 2;
		}
		// Rows are separated only by top offsets, so the bottom offset stays 0.
		outRect.bottom = 0;

	}
}
