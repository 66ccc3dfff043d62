package com.selsavex.zixun;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds lookup tables of views: by instance, by id, by a long key and by name.
 */
public class TransitionViewStore {
    /**
     * Values are keyed by the view instance itself.
     */
    public final CompactMap<View, ViewValues> viewInfos = new CompactMap<>();
    /**
     * Keyed by int id; SparseArray avoids boxing the keys.
     */
    public final SparseArray<View> idViews = new SparseArray<>();
    public final LongKeyedArray<View> hiddenViews = new LongKeyedArray<>();
    public final CompactMap<String, View> namedViews = new CompactMap<>();
}
