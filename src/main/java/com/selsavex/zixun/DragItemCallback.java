/*
 * Drives drag-only reordering under ItemTouchHelper. Holders of type 3 may move in four directions
 * and every other type is locked; swaps go to the adapter.
 */
package com.selsavex.zixun;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 频道格子的拖动：只有可排序的频道（类型 3）能拖，也只在它们之间换位；换位交给列表的 adapter
 * （ItemMoveListener）。拖动由 adapter 自己开始，不用长按。
 */
public class DragItemCallback extends ItemTouchHelper.Callback {

    private static final int SORTABLE = 3;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() != SORTABLE) {
            // A result of 0 allows no movement, so other types cannot be picked up.
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so onSwiped is never reached.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (target.getItemViewType() != SORTABLE) {
            return false;
        }
        ((ItemMoveListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
