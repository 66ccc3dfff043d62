/*
 * Adds a fixed gap after each item of a linear list and paints it with a solid colour: to the
 * right of items in a horizontal list and below them otherwise. getItemOffsets reserves the gap
 * and onDraw fills the gaps between attached children, inset at both ends by the optional padding.
 * With setHasFootView(true), a vertical list gives no gap to FrameLayout items.
 */
package com.selsavex.zixun.widget.recycler;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * One colour drawable is reused for every divider; only its bounds change between draws.
	 */
	private final Drawable mDivider;
	private final int mSize;
	private final int mPadding;
	private final int mOrientation;
	private boolean hasFootView;

	/**
	 * dividerColor and size are resource ids for a colour and a dimension; padding is 0.
	 */
	public LinearItemDecoration(Resources resources, int dividerColor, int size, int orientation) {
		mDivider = new ColorDrawable(resources.getColor(dividerColor));
		mSize = resources.getDimensionPixelSize(size);
		mOrientation = orientation;
		mPadding = 0;
	}

	public LinearItemDecoration(Resources resources, int dividerColor, int size, int padding, int orientation) {
		mDivider = new ColorDrawable(resources.getColor(dividerColor));
		mSize = resources.getDimensionPixelSize(size);
		// getDimensionPixelOffset truncates, while getDimensionPixelSize used for size rounds and
		// keeps a non-zero size at least 1 pixel.
		mPadding = resources.getDimensionPixelOffset(padding);
		mOrientation = orientation;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Any orientation value other than RecyclerView.HORIZONTAL is laid out as vertical.
		if (mOrientation == RecyclerView.HORIZONTAL) {
			outRect.set(0, 0, mSize, 0);
		} else {
			if (hasFootView) {
				// The footer is recognised only by being a FrameLayout, so any item view of that
				// class gets no gap.
				if (view instanceof FrameLayout) {
					outRect.set(0, 0, 0, 0);
				} else {
					outRect.set(0, 0, 0, mSize);
				}
			} else {
				outRect.set(0, 0, 0, mSize);
			}

		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (mOrientation == RecyclerView.HORIZONTAL) {
			// The divider spans the list's inner height, shrunk by mPadding at each end.
			final int top = parent.getPaddingTop();
			final int bottom = parent.getHeight() - parent.getPaddingBottom();

			final int childCount = parent.getChildCount();
			// Stops at childCount - 1, so no divider is painted after the last attached child,
			// although its gap is still reserved.
			for (int i = 0; i < childCount - 1; i++) {
				final View child = parent.getChildAt(i);
				final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
				// Starts past the child's right margin, where the reserved gap of mSize pixels
				// begins.
				final int left = child.getRight() + params.rightMargin;
				final int right = left + mSize;

				mDivider.setBounds(left, top + mPadding, right, bottom - mPadding);
				mDivider.draw(c);
			}
		} else {
			final int left = parent.getPaddingLeft();
			final int right = parent.getWidth() - parent.getPaddingRight();

			final int childCount = parent.getChildCount();
			for (int i = 0; i < childCount - 1; i++) {
				final View child = parent.getChildAt(i);
				final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
				// Example: a child bottom of 200, a bottom margin of 8 and mSize 2 give a divider
				// from 208 to 210.
				final int top = child.getBottom() + params.bottomMargin;
				final int bottom = top + mSize;
				mDivider.setBounds(left + mPadding, top, right - mPadding, bottom);
				mDivider.draw(c);
			}
		}
	}

	/**
	 * Affects only vertical offsets, not drawing, and takes effect the next time item offsets are
	 * computed.
	 */
	public void setHasFootView(boolean hasFootView) {
		this.hasFootView = hasFootView;
	}
}
