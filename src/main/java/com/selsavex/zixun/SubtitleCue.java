/*
 * Subtitle cue with an integer rank. compareTo orders higher ranks first: for ranks 5 and 2 it
 * returns -1, so 5 sorts first. Plain comparisons instead of subtraction keep extreme ranks from
 * overflowing.
 */
package com.selsavex.zixun;

import android.text.Layout;

/**
 * 字幕内容
 *
 */

public final class SubtitleCue  extends BaseTextCue implements Comparable<SubtitleCue> {

    public final int rank;

    public SubtitleCue(CharSequence text, Layout.Alignment textAlignment, float line,
                           int lineType, int lineAnchor,float position,
                           int positionAnchor, float size, boolean windowColorSet,
                           int windowColor, int rank) {
        super(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size, windowColorSet, windowColor);
        this.rank = rank;
    }

    @Override
    public int compareTo(SubtitleCue o) {
        // 按 rank 从大到小排序
        return o.rank < this.rank ? -1 : (o.rank == this.rank ? 0 : 1);
    }
}
