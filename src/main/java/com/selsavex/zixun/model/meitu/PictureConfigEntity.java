/*
 * Server response with a title and a link string, both read-only, on top of the base status.
 */
package com.selsavex.zixun.model.meitu;

import com.selsavex.zixun.model.BaseEntity;

/**
 * 图片详情底部的运营入口：标题和链接
 */
public class PictureConfigEntity extends BaseEntity {

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
