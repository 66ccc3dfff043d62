/*
 * Paged list response extending BaseListEntity, whose records are InspirationPictureBean albums.
 */
package com.selsavex.zixun.model.meitu;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * 用户的灵感集列表
 */
public class InspirationAtlasEntity extends BaseListEntity {

    private List<InspirationPictureBean> records;

    public List<InspirationPictureBean> getRecords() {
        return records;
    }
}
