package com.selsavex.zixun;

import android.widget.BaseAdapter;

/**
 * SevenStarGridView 的格子来源
 */
public abstract class GridAdapter extends BaseAdapter {
}
