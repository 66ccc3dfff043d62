/*
 * Server response whose records list reuses the banner item type for popup ads.
 */
package com.selsavex.zixun.model.home;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * 弹窗广告列表
 */
public class AdPopupEntity extends BaseEntity {

    private List<BannerAdEntity.BannerBean> records;

    public List<BannerAdEntity.BannerBean> getRecords() {
        return records;
    }
}
