/*
 * Lays out a header above the content, with both shifted down by the indicator's offset, so
 * changing that offset and requesting layout is how the header is revealed or hidden, with no
 * animation. Touch interception starts a drag once a downward move passes the touch slop and the
 * handler agrees, and each drag move then sets the offset to half the finger distance. A release
 * past the header height, or autoRefresh, calls the handler's onRefreshBegin, and refreshComplete
 * returns the offset to 0.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新容器：头部在内容上方；内容在顶部时下拉露出头部，超过头部高度后松手开始刷新，
 * refreshComplete 后收起。内容是布局里的第一个子视图。
 */
public abstract class PullToRefreshLayout extends ViewGroup implements PullToRefreshFrame {

    private final PtrUIHandler header;
    private final PtrIndicator indicator = new PtrIndicator();
    private final int touchSlop;
    private View content;
    private RefreshHandler handler;
    private boolean refreshing;
    private boolean horizontalMoveDisabled;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called while this constructor runs, so a subclass's own field initializers have not run
        // yet when it creates the header.
        header = createHeaderView(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public abstract PtrUIHandler createHeaderView(Context context);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken before the header is inserted at index 0; otherwise child 0 would be the header.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        addView(header.getView(), 0);
    }

    public void setPtrHandler(RefreshHandler handler) {
        this.handler = handler;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        horizontalMoveDisabled = disable;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Does nothing while a refresh is running; otherwise it shows the header and starts a refresh
     * without any touch.
     */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        indicator.setCurrentOffset(headerHeight());
        startRefresh();
    }

    @Override
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        // Cleared before the header is told, so a second call is ignored.
        refreshing = false;
        header.onUIRefreshComplete(indicator);
        moveTo(0);
    }

    public void finishRefresh() {
        refreshComplete();
    }

    private void startRefresh() {
        // Set first so that interception refuses new drags while the handler works.
        refreshing = true;
        moveTo(headerHeight());
        header.onUIRefreshBegin(indicator);
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    private int headerHeight() {
        return header.getView().getMeasuredHeight();
    }

    private void moveTo(int offset) {
        indicator.setCurrentOffset(offset);
        // The offset is only read in onLayout, so the move takes effect on the next layout pass.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                // Each gesture starts undecided, and the down point is the reference for the slop
                // test.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance from the down point: with a touch slop of 8 px, a down at y 100 and a
                // move to 110 gives 10, which is enough to start a drag.
                float dy = ev.getY() - downY;
                float dx = Math.abs(ev.getX() - downX);
                // With horizontal moves disabled, a move farther sideways than down is left to the
                // child; a null handler always allows the pull.
                if (!refreshing && dy > touchSlop && !(horizontalMoveDisabled && dx > dy) && content != null
                        && (handler == null || handler.checkCanDoRefresh(this, content, header.getView()))) {
                    dragging = true;
                    // The pull is measured from here, so the slop distance itself does not move
                    // the header.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once this is true, the rest of the gesture comes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger movement, truncated: a finger 5 px below lastY gives a delta of
                // 2, and lastY advances only 4, so the leftover pixel counts on the next move.
                int delta = (int) ((ev.getY() - lastY) / 2);
                // Pushing up past the top clamps at 0 instead of moving the header further up.
                int offset = Math.max(0, indicator.getCurrentOffset() + delta);
                lastY += delta * 2;
                moveTo(offset);
                header.onUIPullDown(indicator);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The header is told before the threshold test, on every release.
                header.onUIRelease(indicator);
                // At or past the header height it starts refreshing and keeps the header shown;
                // short of it the header collapses.
                if (indicator.isOverOffsetToRefresh()) {
                    startRefresh();
                } else {
                    moveTo(0);
                }
                return true;
            default:
                // Every other action is consumed while dragging.
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header.getView()) {
                // The header keeps its natural height, while the other children fill this layout
                // exactly.
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
        // The refresh threshold equals the header height and is updated on every measure.
        indicator.setOffsetToRefresh(headerHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentOffset();
        View headerView = header.getView();
        // The header's bottom edge sits at the offset, e.g. a 120 px header at offset 60 spans -60
        // to 60, so at offset 0 it lies entirely above the visible area.
        headerView.layout(0, offset - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), offset);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                // Content starts at the offset, pushed down by exactly the revealed header height.
                child.layout(0, offset, child.getMeasuredWidth(), offset + child.getMeasuredHeight());
            }
        }
    }
}
