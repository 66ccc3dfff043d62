package com.selsavex.zixun.widget.recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * RecycleView item定义事件
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    /**
     * recycleView item点击事件回调接口
     */
    public interface OnItemClickListener {
        /**
         * 点击
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }

    public GestureDetector mGestureDetector;
    private OnItemClickListener mListener;

    private boolean isEnable = true;
    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    /**
     * Silently observe and/or take over touch events sent to the RecyclerView
     * before they are handled by either the RecyclerView itself or its child views.
     *
     * <p>The onInterceptTouchEvent methods of each attached OnItemTouchListener will be run
     * in the order in which each listener was added, before any other touch processing
     * by the RecyclerView itself or child views occurs.</p>
     *
     * @param e MotionEvent describing the touch event. All coordinates are in
     *          the RecyclerView's coordinate system.
     * @return true if this OnItemTouchListener wishes to begin intercepting touch events, false
     * to continue with the current behavior and continue observing future events in
     * the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A touch while the list is settling is taken over, so it stops the fling rather than
        // clicking an item.
        if(rv.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING){
            return true;
        }
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // A click is reported only for a single tap up over a child while not dragging and while
        // clicks are enabled. The method still returns false, so the child keeps receiving the
        // events.
        if (childView != null && mListener != null && isEnable && rv.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING && mGestureDetector.onTouchEvent(e)){
            // The position can be NO_POSITION if the child is being removed or is not yet laid
            // out.
            mListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        return false;
    }

    /**
     * 设置是否允许点击
     * @param enable
     */
    public void setItemClickEnable(boolean enable){
        this.isEnable = enable;
    }

    /**
     * Process a touch event as part of a gesture that was claimed by returning true from
     * a previous call to {@link #onInterceptTouchEvent}.
     *
     * @param e MotionEvent describing the touch event. All coordinates are in
     *          the RecyclerView's coordinate system.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    /**
     * Called when a child of RecyclerView does not want RecyclerView and its ancestors to
     * intercept touch events with {@link ViewGroup#onInterceptTouchEvent(MotionEvent)}.
     *
     * @param disallowIntercept True if the child does not want the parent to
     *                          intercept touch events.
     * @see ViewParent#requestDisallowInterceptTouchEvent(boolean)
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
