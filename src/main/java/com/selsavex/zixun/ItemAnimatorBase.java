/*
 * Provides a base RecyclerView item animator that turns the framework's appearance, disappearance,
 * persistence and change callbacks into pixel coordinates. It hands those coordinates to four
 * abstract hooks, which subclasses implement to run the actual animations. Each dispatch…Finished
 * method first runs an overridable no-op hook and then RecyclerView's dispatchAnimationFinished,
 * so subclasses must call the matching one when an animation ends. animationsEnabled decides
 * whether updated view holders are reused.
 */
package com.selsavex.zixun;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAnimatorBase extends RecyclerView.ItemAnimator {

    public abstract boolean animateNoopPersistence(RecyclerView.ViewHolder item);
    public abstract boolean animateNoopDisappearance(RecyclerView.ViewHolder item);
    public abstract boolean animateMoveImpl(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);
    public abstract boolean animateChangeImpl(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop);

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder item, ItemHolderInfo preInfo,
                                  ItemHolderInfo postInfo) {
        // With no pre-layout info there is no start position to move from, so the item goes
        // straight to animateNoopDisappearance.
        if (preInfo == null) {
            return animateNoopDisappearance(item);
        }

        // Only a change in left or top counts as movement. For example, pre (0,100) and post
        // (0,200) animate a move of 100 pixels down, while equal positions fall through to the
        // no-op hook.
        if (preInfo.left != postInfo.left || preInfo.top != postInfo.top) {
            return animateMoveImpl(item, preInfo.left, preInfo.top,
                    postInfo.left, postInfo.top);
        }
        return animateNoopDisappearance(item);
    }

    /**
     * Runs the subclass hook before RecyclerView is told the holder is done.
     */
    public final void dispatchDisappearanceFinished(RecyclerView.ViewHolder item) {
        onDisappearanceFinished(item);
        dispatchAnimationFinished(item);
    }

    public void onDisappearanceFinished(RecyclerView.ViewHolder item) {

    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                  ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        final int fromLeft = preInfo.left;
        final int fromTop = preInfo.top;
        final int toLeft, toTop;
        // An ignored new holder uses the old start position as its target, so the change animates
        // with zero movement.
        if (newHolder.shouldIgnore()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }
        return animateChangeImpl(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    /**
     * Unlike the finished dispatchers, this only runs the hook and reports nothing to
     * RecyclerView.
     */
    public final void dispatchChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeStarting(item, oldItem);
    }

    public void onChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {

    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder item, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        final int fromLeft = preInfo.left;
        final int fromTop = preInfo.top;
        final View view = item.itemView;

        // postInfo may be null; the view's current layout position is then used as the target.
        int toLeft = postInfo == null ? view.getLeft() : postInfo.left;
        int toTop = postInfo == null ? view.getTop() : postInfo.top;

        // Removed items, and items that end where they started, get no move and go to
        // animateNoopPersistence instead.
        if (item.isRemoved() || (fromLeft == toLeft && fromTop == toTop)) {
            return animateNoopPersistence(item);
        }

        // 先把视图布局到目标位置，再执行移动动画
        view.layout( toLeft, toTop, toLeft + view.getWidth(), toTop + view.getHeight());

        return animateMoveImpl(item, fromLeft, fromTop, toLeft, toTop);
    }

    public final void dispatchChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeFinished(item, oldItem);
        dispatchAnimationFinished(item);
    }

    public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {

    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder item, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        final int fromLeft = preInfo.left;
        final int fromTop = preInfo.top;
        final int toLeft = postInfo.left;
        final int toTop = postInfo.top;
        // When nothing moved, the item is reported finished at once, and returning false tells
        // RecyclerView there is no pending animation to run.
        if (fromLeft == toLeft && fromTop == toTop) {
            dispatchPersistenceFinished(item);
            return false;
        }
        return animateMoveImpl(item, fromLeft, fromTop, toLeft, toTop);
    }

    public final void dispatchAppearanceFinished(RecyclerView.ViewHolder item) {
        onAppearanceFinished(item);
        dispatchAnimationFinished(item);
    }

    public void onAppearanceFinished(RecyclerView.ViewHolder item) {

    }

    public final void dispatchPersistenceFinished(RecyclerView.ViewHolder item) {
        onPersistenceFinished(item);
        dispatchAnimationFinished(item);
    }

    public void onPersistenceFinished(RecyclerView.ViewHolder item) {
    }

    /**
     * Overridable no-op, run by dispatchMoveFinished before RecyclerView is notified.
     */
    public void onMoveFinished(RecyclerView.ViewHolder item){

    }

    public void onAnimationStarting(RecyclerView.ViewHolder item) {

    }

    public final void dispatchAnimationStarting(RecyclerView.ViewHolder item) {
        onAnimationStarting(item);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder item) {
        // Returning true lets RecyclerView reuse the same holder for a change. That happens when
        // animations are off or the holder is invalid; otherwise a separate holder is used so the
        // old and new items can animate.
        return !animationsEnabled || item.isInvalid();
    }

    /**
     * Starts true; setAnimationsEnabled(false) makes canReuseUpdatedViewHolder return true for
     * every holder.
     */
    public boolean animationsEnabled = true;

    public void setAnimationsEnabled(boolean enabled) {
        animationsEnabled = enabled;
    }

    public final void dispatchMoveFinished(RecyclerView.ViewHolder item) {
        onMoveFinished(item);
        dispatchAnimationFinished(item);
    }

    /**
     * 当移除动画完成时调用
     * @param item 播放动画的项目
     */
    public void onRemoveFinished(RecyclerView.ViewHolder item) {

    }

    public final void dispatchRemoveFinished(RecyclerView.ViewHolder item) {
        onRemoveFinished(item);
        dispatchAnimationFinished(item);
    }
}
