/*
 * Calls onHide after the list has scrolled down more than 20 pixels. It calls onShow after an
 * upward scroll of that size, when scrolling stops, or when item maxCount - 1 becomes fully
 * visible. controlsVisible records the last state so that onHide is not repeated, and
 * scrolledDistance sums dy only in the direction that would change that state. The bottom check
 * needs a LinearLayoutManager.
 */
package com.selsavex.zixun.widget.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HideShowScrollListener extends RecyclerView.OnScrollListener {

	private static final int HIDE_THRESHOLD = 20;
	private int maxCount;
	private int scrolledDistance = 0;
	private boolean controlsVisible = true;

	public abstract void onHide();

	public abstract void onShow();

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// Stopping a scroll while hidden shows the controls again, so hiding lasts only while the
		// list is moving.
		if (!controlsVisible) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				onShow();
				controlsVisible = true;
				scrolledDistance = 0;
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		int bottomCount = maxCount - 1;
		// Tests the distance summed by earlier calls, because the current dy is added only at the
		// end. With dy 15 per call, the sum reaches 30 after two calls and the third call hides.
		if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
			// 向下滑动
			onHide();
			controlsVisible = false;
			scrolledDistance = 0;
		} else if (scrolledDistance < -HIDE_THRESHOLD) {
			// 向上滑动
			onShow();
			controlsVisible = true;
			scrolledDistance = 0;
		}

		// With maxCount at its default of 0 the bottom check is skipped.
		if (maxCount > 0) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
			if (lastCompletelyVisibleItemPosition == bottomCount) {
				onShow();
				controlsVisible = true;
				scrolledDistance = 0;
			}
		}


		// Only downward motion while visible, or upward motion while hidden, is added to the sum.
		if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
			scrolledDistance += dy;
		}
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
}
