/*
 * Re-exports one generated view id as a constant; the private constructor blocks instantiation.
 */
package com.selsavex.zixun;

import com.quavavo.meitu.R;

/**
 * 视图工具用到的 tag id
 */
public final class ZixunLibrary {
    /** ViewUtils 保存 transition 之前透明度的 tag */
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

    private ZixunLibrary() {
    }
}
