package com.selsavex.zixun;

import androidx.fragment.app.FragmentManager;

/**
 * 页面的 Fragment 管理器
 */
public class qc {

    public final FragmentManager manager;

    public qc(FragmentManager manager) {
        this.manager = manager;
    }
}
