/*
 * Reports one step of a drag as a pair of positions.
 */
package com.selsavex.zixun;

/**
 * 拖动中的一项从 fromPosition 移到 toPosition
 */
public interface ItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
