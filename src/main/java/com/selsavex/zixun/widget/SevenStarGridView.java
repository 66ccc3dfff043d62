/*
 * Lays out up to seven child views from an adapter in three rows of two, three and two cells, each
 * cell a third of the view's width. setAdapter removes the old children, builds one child per
 * adapter item with its position stored as a tag, and registers an observer that rebinds or
 * rebuilds the children when the adapter reports a change. onMeasure derives the row count from
 * the child count and sizes each child to the column width. onLayout then places the children in
 * index order, shifting each two-cell row by half a column. Item clicks report the stored position
 * to the listener.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.GridAdapter;
import com.quavavo.meitu.R;

public class SevenStarGridView extends ViewGroup {
    private GridAdapter adapter;

    private OnItemClickListener listener;

    private GridDataSetObserver observer;

    /**
     * Number of rows set by onMeasure; onLayout places nothing while it is 0.
     */
    private int lines = 0;

    public SevenStarGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SevenStarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SevenStarGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int SCALE = 3;

        // The column width is a third of the given width, so a width of 900 px gives 300 px
        // columns.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec) / SCALE;
        int measuredHeight = 0;
        // One or two children take one row, three to five take two, and any other count (0, six or
        // seven) takes three.
        if (getChildCount() > 0 && getChildCount() < 3) {
            lines = 1;
        } else if (getChildCount() > 2 && getChildCount() < 6) {
            lines = 2;
        } else {
            lines = 3;
        }

        final int childWidthSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.UNSPECIFIED);
        View pendingMeasureChild;
        for (int index = 0; index < getChildCount(); index++) {
            pendingMeasureChild = getChildAt(index);
            measureChild(pendingMeasureChild, childWidthSpec, childHeightSpec);
            // Only the last child's height is kept, so all children are treated as equally tall.
            // Example: four children of height 250 give 2 rows and a height of 500. With no
            // measured height, the view is one column width tall.
            measuredHeight = pendingMeasureChild.getMeasuredHeight();
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                lines * measuredHeight > 0 ? lines * measuredHeight : viewWidth);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (lines > 0) {
            int left;
            int top;
            int right;
            int bottom;
            left = top = right = bottom = 0;
            View pendingMeasureChild;

            for (int index = 0; index < getChildCount(); index++) {
                pendingMeasureChild = getChildAt(index);
                int width = pendingMeasureChild.getMeasuredWidth();
                int height = pendingMeasureChild.getMeasuredHeight();
                // The rows hold children 0–1, 2–4 and 5–6. Children 0 and 5 start at one sixth of
                // the width, which centres a two-cell row of third-width cells. Children 1, 3, 4
                // and 6 start where the previous child ended. Child 2 starts row two at left 0,
                // and child 5 moves top and bottom down by one more row height.
                switch (index) {
                    case 0:
                        left = getMeasuredWidth() / 6;
                        right = left + width;
                        bottom = height;
                        break;
                    case 1:
                    case 3:
                    case 4:
                    case 6:
                        left = right;
                        right = left + width;
                        break;
                    case 2:
                        left = 0;
                        right = width;
                        bottom = 2 * height;
                        top = height;
                        break;
                    case 5:
                        left = getMeasuredWidth() / 6;
                        right = left + width;
                        bottom += height;
                        top += height;
                        break;
                    default:
                        break;
                }
                pendingMeasureChild.layout(left, top,
                        right, bottom);
            }
        }
    }

    private void resetList() {
        removeAllViews();
        invalidate();
    }

    private void addChildViews() {
        View childView;
        for (int index = 0; index < adapter.getCount(); index++) {
            // Each child is created fresh with no view to reuse. Its index is stored as a tag so
            // that the click listener can report it.
            childView = adapter.getView(index, null, this);
            childView.setTag(R.id.position_tag, index);
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, SevenStarGridView.class);
                    if (null != listener) {
                        listener.onItemClick((Integer) v.getTag(R.id.position_tag));
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
            addView(childView);
        }
    }

    public GridAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(GridAdapter adapter) {
        // The old observer is removed so that the previous adapter no longer rebuilds this view.
        if (null != this.adapter && null != observer) {
            lines = 0;
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.resetList();
        this.adapter = adapter;
        if (null != this.adapter) {
            int count = this.adapter.getCount();
            // The limit is checked after the old children are removed and the new adapter is
            // stored. When the exception is thrown, the view is left empty with no observer
            // registered.
            if (count > 7) {
                throw new IllegalArgumentException("Contain most 7 child views");
            }
            this.addChildViews();
            this.observer = new GridDataSetObserver();
            this.adapter.registerDataSetObserver(observer);
        }
        // A layout request is made even with a null adapter, so the emptied view is measured
        // again.
        this.requestLayout();
    }

    public class GridDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Rebinds the existing children in place. A change in item count rebuilds the
            // children.
            if (getChildCount() != adapter.getCount()) {
                resetList();
                addChildViews();
                requestLayout();
            } else if (getChildCount() > 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    // The view returned by getView is ignored, so the adapter must update the
                    // passed view in place for the change to show.
                    adapter.getView(i, getChildAt(i), SevenStarGridView.this);
                }
            }
            invalidate();
            super.onChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
