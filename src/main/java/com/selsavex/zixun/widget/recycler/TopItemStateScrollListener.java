package com.selsavex.zixun.widget.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds callbacks for when position 0 leaves or returns to the first visible slot, on top of
 * load-more.
 */
public class TopItemStateScrollListener extends RecyclerLoadingScrollListener {
    private boolean topItemVisible = true;
    private boolean hasCallShow;
    private OnTopItemDisplayCallBack mCallBack;

    public TopItemStateScrollListener(OnLoadItems callback) {
        super(callback);
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     * <p>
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
        if (recyclerView.getChildCount() > 0) {
            View child = recyclerView.getChildAt(0);
            int position = recyclerView.getLayoutManager().getPosition(child);
            if(position != 0){
                // Miss fires once per disappearance, and resetting hasCallShow lets the next
                // return fire Show again.
                if(mCallBack != null && topItemVisible){
                    mCallBack.OnTopItemMiss();
                    topItemVisible = false;
                    hasCallShow = false;
                }
            }else {
                if(mCallBack != null){
                    // Show fires only once until a Miss occurs, including the first time position
                    // 0 is seen.
                    if(!hasCallShow){
                        mCallBack.OnTopItemShow();
                        hasCallShow = true;
                    }
                    topItemVisible = true;
                }

            }
        }
    }

    public void setOnTopItemDisplayCallBack(OnTopItemDisplayCallBack callBack){
        this.mCallBack = callBack;
    }

    public interface OnTopItemDisplayCallBack{
        void OnTopItemShow();
        void OnTopItemMiss();
    }
}
