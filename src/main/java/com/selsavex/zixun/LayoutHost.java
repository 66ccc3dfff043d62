package com.selsavex.zixun;

import android.view.View;

import java.util.List;

/**
 * These are the calls a layout helper makes on its container: padding, children, measuring and
 * placing views, item count, position and free space.
 */
public interface LayoutHost {
    /**
     * 获得子布局数量
     */
    int getChildCount();

    /**
     * 获得右边距
     */
    int getPaddingRight();

    /**
     * 获得开始边距
     */
    int getPaddingStart();

    /**
     * 获得底边距
     */
    int getPaddingBottom();

    /**
     * 获得顶边距
     */
    int getPaddingTop();

    /**
     * 添加子布局
     */
    void addView(int index, View view);

    /**
     * 获得尺寸
     */
    int getMinimumSize();

    /**
     * 移除子布局
     */
    void removeView(ChildInfo lp);

    /**
     * 计算相对方向的位移
     *
     * @param delta  增量
     * @param cursor 光标
     * @param size   尺寸
     * @return 位移
     */
    int computeOffset(int delta, int cursor, int size);

    /**
     * 获得方向
     */
    int getOrientation();

    /**
     * 布局子布局
     */
    void attachView(View child, int offset, int direction, ChildInfo prevInfo);

    /**
     * 测量子布局
     */
    int measureChild(View child, int widthSpec, int heightSpec);

    /**
     * 解析尺寸
     */
    int resolveSize(int size, int spec, int max);

    /**
     * 获取列表数
     */
    int getItemCount();

    /**
     * 获取当前位置
     */
    int getCurrentPosition();

    /**
     * 获取剩余空间
     */
    int getFreeSpace();

    /**
     * 获取子布局
     */
    List<ChildInfo> getChildren();

    /**
     * 获取左边距
     */
    int getPaddingLeft();

    /**
     * 获取结束边距
     */
    int getPaddingEnd();

    /**
     * 获取子布局
     */
    View getChildAt(int index);

    /**
     * 索引子布局
     */
    int indexOfChild(View child);

    /**
     * 是否可以竖直方向移动
     */
    boolean canScrollVertically();
}
