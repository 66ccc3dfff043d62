/*
 * Grid cell for the image picker. getItemType returns type so the multi-type adapter picks a
 * layout, and selected records whether the user has ticked the cell.
 */
package com.selsavex.zixun.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 选图页的一格：type 0 是拍照格，1 是相册里的图片
 */
public class ImageBean implements MultiItemEntity {
    private String uri;
    private int type;
    private boolean selected;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the same value as getType; the adapter reads it to choose the view type.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
