/*
 * A wheel adapter over a fixed array, where the count is the array length and each label is
 * String.valueOf of the element.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * 数组做滚轮的各项
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final Object[] items;

    public ArrayWheelAdapter(Context context, Object[] items) {
        super(context);
        // The array is kept, not copied, so later changes to it show on the wheel.
        this.items = items;
    }

    public Object[] getItems() {
        return items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
