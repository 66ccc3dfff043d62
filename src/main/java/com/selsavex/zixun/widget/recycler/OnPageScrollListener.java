/*
 * Reports the last fully visible item as the selected page each time scrolling stops. It asks for
 * more data when the first visible item comes within THRESHOLD of the end. isLoading blocks
 * repeated requests until setLoadingComplete is called, and the no-argument constructor leaves
 * loading off until setLoadingEnable(true). Both callbacks need a LinearLayoutManager.
 */
package com.selsavex.zixun.widget.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnPageScrollListener extends RecyclerView.OnScrollListener {

    private static final int THRESHOLD = 2;

    public interface OnLoadRequestCallBack{

        void loadMore();

    }

    private OnLoadRequestCallBack mCallBack;

    /**
     * Set when a load is requested and cleared only by setLoadingComplete; until then no further
     * loads start.
     */
    private boolean isLoading = false;
    private boolean mLoadEnable = false;

    public OnPageScrollListener() {
    }

    public OnPageScrollListener(OnLoadRequestCallBack callBack) {
        this.mCallBack = callBack;
        this.mLoadEnable = true;
    }

    public void setLoadingComplete(){
        isLoading = false;
    }

    public void setLoadingEnable(boolean enable){
        this.mLoadEnable = enable;
    }

    public abstract void onPageSelect(int position);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Can be RecyclerView.NO_POSITION when no item is fully visible, and that value is
            // passed on unchanged.
            int position = lm.findLastCompletelyVisibleItemPosition();
            onPageSelect(position);
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = lm.getItemCount();
        // One-based index of the first visible item. With 10 items, loading starts once this
        // reaches 8, since 8 + 2 >= 10.
        int curPosition = lm.findFirstVisibleItemPosition() + 1;

        if(mLoadEnable){
            if(itemCount > 0 && !isLoading){
                if(curPosition + THRESHOLD >= itemCount){
                    isLoading = true;
                    if(mCallBack != null){
                        mCallBack.loadMore();
                    }

                }
            }
        }

    }
}
