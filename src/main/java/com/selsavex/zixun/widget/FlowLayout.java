/*
 * A ViewGroup that wraps children into rows, with neighbours in a row overlapping by spWidth
 * pixels, and that holds one inflated image view per URL. The URL setters and the cancel methods
 * edit allUrls and then rebuild all children through setViews. onMeasure sizes the group from the
 * widest row less its overlaps and from the summed row heights. onLayout groups children into rows
 * in mAllViews, with heights in mLineHeight, and places the rows top to bottom, reversing each row
 * when flag is set.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Image URLs in display order; duplicates are allowed.
     */
    private List<String> allUrls = new ArrayList<>();
    /**
     * When true, each row is laid out in reverse, so the row's last child sits leftmost.
     */
    private boolean flag = false;
    public List<View> lineViews = new ArrayList<>();
    private int spWidth = 15;
    private List<List<View>> mAllViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();
    private Context context;

    /**
     * Every change discards the existing child views and inflates all of them again.
     */
    private void setViews() {
        this.removeAllViews();
        for (int i = 0; i < allUrls.size(); ++i) {
            // Inflating with this group as parent, without attaching, gives the item
            // MarginLayoutParams through generateLayoutParams; the margin casts below depend on
            // that.
            JiaSimpleDraweeView jiaSimpleDraweeView = (JiaSimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_praise, this, false);
            jiaSimpleDraweeView.setImageUrl(allUrls.get(i));
            this.addView(jiaSimpleDraweeView);
        }
    }

    public void cancels(String url) {
        // remove(Object) drops only the first equal URL. An unknown URL leaves the list unchanged,
        // but the views are still rebuilt.
        allUrls.remove(url);
        setViews();
    }

    public void cancleAll() {
        allUrls.clear();
        setViews();
    }

    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.mAllViews.clear();
        this.mLineHeight.clear();
        int width = this.getWidth();
        this.lineViews.clear();

        int childCount = this.getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Starts a new row when this child would pass the inner width; the finished row and
            // its height are saved first.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - this.getPaddingRight() - this.getPaddingLeft()) {
                this.mLineHeight.add(lineHeight);
                this.mAllViews.add(this.lineViews);
                this.lineViews = new ArrayList<>();
                lineWidth = 0;
                lineHeight = lp.topMargin + childHeight + lp.bottomMargin;
            }

            // neighbouring children overlap by spWidth
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin - this.spWidth;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            this.lineViews.add(child);
        }

        // The last row never triggers a break, so it is saved after the loop.
        this.mLineHeight.add(lineHeight);
        this.mAllViews.add(this.lineViews);
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int lineCount = this.mAllViews.size();

        for (int line = 0; line < lineCount; ++line) {
            this.lineViews = this.mAllViews.get(line);
            int currentLineHeight = this.mLineHeight.get(line);
            if (this.flag) {
                // Rows are rebuilt from child order on every pass, so reversing them in place
                // never builds up.
                Collections.reverse(this.lineViews);
            }

            for (int j = 0; j < this.lineViews.size(); ++j) {
                View view = this.lineViews.get(j);
                // GONE children are skipped when placing, but they were still counted when the
                // rows were formed.
                if (view.getVisibility() != GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                    int childLeft = lp.leftMargin + left;
                    int childTop = lp.topMargin + top;
                    view.layout(childLeft, childTop, childLeft + view.getMeasuredWidth(), childTop + view.getMeasuredHeight());
                    // With 60 px children, no margins and spWidth 15, the children start at 0, 45
                    // and 90.
                    left += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin - this.spWidth;
                }
            }

            left = this.getPaddingLeft();
            // Each row's height is its tallest child plus that child's vertical margins.
            top += currentLineHeight;
        }

    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = this.getChildCount();
        int lineWidth = 0;
        int totalHeight = 0;
        int maxWidth = 0;
        int lineHeight = 0;
        int lineChildren = 0;

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            // measureChild subtracts this group's padding but not the child's margins.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row fills while its summed margin-box widths fit the inner width; the overlap is
            // not counted in this test.
            if (childWidth + lineWidth > widthSize - this.getPaddingLeft() - this.getPaddingRight()) {
                totalHeight += lineHeight;
                lineHeight = childHeight;
                // Closes the previous row: its width minus one spWidth for each gap between its
                // children.
                maxWidth = Math.max(maxWidth, lineWidth - Math.max(lineChildren - 1, 0) * this.spWidth);
                lineWidth = childWidth;
                lineChildren = 1;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                ++lineChildren;
            }

            // The last child closes the final row here; with no children both sizes stay 0.
            if (i == childCount - 1) {
                maxWidth = Math.max(lineWidth - Math.max(lineChildren - 1, 0) * this.spWidth, maxWidth);
                totalHeight += lineHeight;
            }
        }

        // The overlap is removed per line above. Example: 3 children of 60 on one line give
        // 180 - 2*15 = 150.
        int measuredWidth = maxWidth;

        // With EXACTLY the parent's size wins. Otherwise the widest row is reported, with no
        // padding added.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        }

        int measuredHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = totalHeight;
        }

        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Takes effect at the next layout pass, because no requestLayout is issued here.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setOneUrls(String str) {
        allUrls.add(str);
        setViews();
    }

    public void setSpWidth(int spWidth) {
        this.spWidth = spWidth;
    }

    public void setUrls(List<String> allUrls) {
        // Appends instead of replacing; call cancleAll first to start over.
        this.allUrls.addAll(allUrls);
        setViews();
    }
}
