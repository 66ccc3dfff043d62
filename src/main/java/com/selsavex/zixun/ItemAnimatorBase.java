package com.selsavex.zixun;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Routes the RecyclerView animation hooks to move, change and no-op methods. Finish dispatchers
 * run the subclass hook before the base notification.
 */
public abstract class ItemAnimatorBase extends RecyclerView.l {

    public abstract boolean animateNoopPersistence(RecyclerView.c0 item);
    public abstract boolean animateNoopDisappearance(RecyclerView.c0 item);
    public abstract boolean animateMoveImpl(RecyclerView.c0 holder, int fromX, int fromY, int toX, int toY);
    public abstract boolean animateChangeImpl(RecyclerView.c0 oldHolder, RecyclerView.c0 newHolder, int fromLeft, int fromTop, int toLeft, int toTop);

    @Override
    public boolean ʻ(RecyclerView.c0 item, c preInfo,
                                  c postInfo) {
        // With no pre-layout info there is no start position, so this is handled as a no-op.
        if (preInfo == null) {
            return animateNoopDisappearance(item);
        }

        // Animate only if the left or top edge changed between the two layouts.
        if (preInfo.ʻ != postInfo.ʻ || preInfo.ʼ != postInfo.ʼ) {
            return animateMoveImpl(item, preInfo.ʻ, preInfo.ʼ,
                    postInfo.ʻ, postInfo.ʼ);
        }
        return animateNoopDisappearance(item);
    }

    public final void dispatchDisappearanceFinished(RecyclerView.c0 item) {
        onDisappearanceFinished(item);
        ˉ(item);
    }

    public void onDisappearanceFinished(RecyclerView.c0 item) {

    }

    @Override
    public boolean ʼ(RecyclerView.c0 oldHolder, RecyclerView.c0 newHolder,
                                  c preInfo, c postInfo) {
        final int fromLeft = preInfo.ʻ;
        final int fromTop = preInfo.ʼ;
        final int toLeft, toTop;
        // An ignored new holder keeps the old position, so the change runs with zero offset.
        if (newHolder.shouldIgnore()) {
            toLeft = preInfo.ʻ;
            toTop = preInfo.ʼ;
        } else {
            toLeft = postInfo.ʻ;
            toTop = postInfo.ʼ;
        }
        return animateChangeImpl(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    public final void dispatchChangeStarting(RecyclerView.c0 item, boolean oldItem) {
        onChangeStarting(item, oldItem);
    }

    public void onChangeStarting(RecyclerView.c0 item, boolean oldItem) {

    }

    @Override
    public boolean ʽ(RecyclerView.c0 item, c preInfo, c postInfo) {
        final int fromLeft = preInfo.ʻ;
        final int fromTop = preInfo.ʼ;
        final View view = item.itemView;

        // Without post info, the view's current left and top are the target.
        int toLeft = postInfo == null ? view.getLeft() : postInfo.ʻ;
        int toTop = postInfo == null ? view.getTop() : postInfo.ʼ;

        // Removed items and items that did not move get a no-op instead of a move.
        if (item.isRemoved() || (fromLeft == toLeft && fromTop == toTop)) {
            return animateNoopPersistence(item);
        }

        // 先把视图布局到目标位置，再执行移动动画
        view.layout( toLeft, toTop, toLeft + view.getWidth(), toTop + view.getHeight());

        // Width and height are kept; only the origin changes before the move is animated.
        return animateMoveImpl(item, fromLeft, fromTop, toLeft, toTop);
    }

    public final void dispatchChangeFinished(RecyclerView.c0 item, boolean oldItem) {
        onChangeFinished(item, oldItem);
        // The subclass hook runs before the base finish notification.
        ˉ(item);
    }

    public void onChangeFinished(RecyclerView.c0 item, boolean oldItem) {

    }

    @Override
    public boolean ʾ(RecyclerView.c0 item, c preInfo, c postInfo) {
        final int fromLeft = preInfo.ʻ;
        final int fromTop = preInfo.ʼ;
        final int toLeft = postInfo.ʻ;
        final int toTop = postInfo.ʼ;
        // No movement finishes persistence at once. Returning false reports that no animation was
        // scheduled.
        if (fromLeft == toLeft && fromTop == toTop) {
            dispatchPersistenceFinished(item);
            return false;
        }
        return animateMoveImpl(item, fromLeft, fromTop, toLeft, toTop);
    }

    public final void dispatchAppearanceFinished(RecyclerView.c0 item) {
        onAppearanceFinished(item);
        ˉ(item);
    }

    public void onAppearanceFinished(RecyclerView.c0 item) {

    }

    public final void dispatchPersistenceFinished(RecyclerView.c0 item) {
        onPersistenceFinished(item);
        ˉ(item);
    }

    public void onPersistenceFinished(RecyclerView.c0 item) {
    }

    public void onMoveFinished(RecyclerView.c0 item){

    }

    public void onAnimationStarting(RecyclerView.c0 item) {

    }

    public final void dispatchAnimationStarting(RecyclerView.c0 item) {
        onAnimationStarting(item);
    }

    @Override
    public boolean ˆ(RecyclerView.c0 item) {
        // Returns true when animations are disabled or the holder is invalid.
        return !animationsEnabled || item.isInvalid();
    }

    /**
     * Read on every call to the override above, so a toggle only affects later items.
     */
    public boolean animationsEnabled = true;

    public void setAnimationsEnabled(boolean enabled) {
        animationsEnabled = enabled;
    }

    public final void dispatchMoveFinished(RecyclerView.c0 item) {
        onMoveFinished(item);
        ˉ(item);
    }

    /**
     * 当移除动画完成时调用
     * @param item 播放动画的项目
     */
    public void onRemoveFinished(RecyclerView.c0 item) {

    }

    public final void dispatchRemoveFinished(RecyclerView.c0 item) {
        onRemoveFinished(item);
        ˉ(item);
    }
}
