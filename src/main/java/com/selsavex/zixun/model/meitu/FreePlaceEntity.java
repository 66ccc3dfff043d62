/*
 * Server response exposing a single count on top of the base status.
 */
package com.selsavex.zixun.model.meitu;

import com.selsavex.zixun.model.BaseEntity;

/**
 * 免费设计的剩余名额
 */
public class FreePlaceEntity extends BaseEntity {

    private int count;

    public int getCount() {
        return count;
    }
}
