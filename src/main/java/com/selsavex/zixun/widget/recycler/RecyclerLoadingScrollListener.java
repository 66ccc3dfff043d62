package com.selsavex.zixun.widget.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView加载更多滑动监听
 */
public class RecyclerLoadingScrollListener extends RecyclerView.OnScrollListener {
    private OnLoadItems mCallback;
    // if is currently fetching data for the list view
    private boolean mIsLoading;
    // Constant for the threshold of items left to start fetching new data
    public static final int PAGE_LOAD_THRESHOLD = 8;
    // The number of items left to start fetching new data
    private int thresholdCount;   //距离最后一个item多少个时，加载更多
    private int startCount = 0;

    public interface OnLoadItems {
        /**
         * Method in the interface that will be implemented in the custom view class with the list view
         * that will handle onScroll events
         */
        void onLoadMore();

        /**
         * 是否有更多
         *
         * @return
         */
        boolean hasMoreItems();
    }

    public RecyclerLoadingScrollListener(OnLoadItems callback) {
        this.mCallback = callback;
        this.mIsLoading = false;
        this.thresholdCount = PAGE_LOAD_THRESHOLD;
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     * <p/>
     * This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = 0;
        if (recyclerView.getChildCount() > 0) {
            View view = recyclerView.getChildAt(0);
            firstVisibleItem = recyclerView.getLayoutManager().getPosition(view);
        }


        // Loading starts once the last visible position comes within thresholdCount plus
        // startCount of the end. E.g. with 40 items, threshold 8 and start 0 it starts when
        // first+visible exceeds 32. Only one request runs at a time until setDoneLoading.
        if (totalItemCount > startCount && !mIsLoading && firstVisibleItem + visibleItemCount > (totalItemCount - thresholdCount - startCount)) {
            // When hasMoreItems is false no flag is set, so the check repeats on each scroll.
            if (mCallback.hasMoreItems()) {
                // If it isn't currently loading and the threshold has been reached,
                // request more content.
                mIsLoading = true;
                mCallback.onLoadMore();
            }
        }
    }

    /**
     * Must be called after each load finishes or fails, otherwise no further load is ever
     * triggered.
     */
    public void setDoneLoading() {
        this.mIsLoading = false;
    }

    /**
     * 设置加载下一页的临界条目数
     *
     * @param thresholdCount
     */
    public void setThresholdCount(int thresholdCount) {
        this.thresholdCount = thresholdCount;
    }

    /**
     * 设置起始条目
     * @param count
     */
    public void setStartCount(int count){
        this.startCount = count;
    }
}
