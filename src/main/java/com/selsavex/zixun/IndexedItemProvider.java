/*
 * Single-method contract; implementers decide which indices are valid and what an invalid one
 * returns.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.upstream.DataSource;

public interface IndexedItemProvider {
    // 获取指定索引的 DataSource 对象
    DataSource getItem(int index);
}
