/*
 * Draws a strip across the top of a RecyclerView showing the section label of the first visible
 * row, as given by CityListAdapter.getSectionIndex; both paints are made once and reused on every
 * frame.
 */
package com.selsavex.zixun;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表顶部固定显示第一个可见行所在的分组名
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final CityListAdapter adapter;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyHeaderDecoration(CityListAdapter adapter) {
        this.adapter = adapter;
        background.setColor(Color.parseColor("#F5F5F5"));
        text.setColor(Color.parseColor("#999999"));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A linear layout is needed to find the first visible position, and an empty list has
        // nothing to label.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || parent.getChildCount() == 0) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String group = adapter.getSectionIndex(first);
        // Position 0 or below, or a row without a label, draws no strip.
        if (first <= 0 || group.isEmpty()) {
            return;
        }
        // The strip is 28 dp tall: at density 3 that is 84 px, giving 42 px text drawn 42 px in
        // with its baseline at about 57 px.
        float height = parent.getResources().getDisplayMetrics().density * 28;
        text.setTextSize(height / 2);
        c.drawRect(0, 0, parent.getWidth(), height, background);
        c.drawText(group, height / 2, height * 0.68f, text);
    }
}
