/*
 * Mutable holder of one share's text, links, images and mini-program path, with public fields
 * filled in by callers.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;

/**
 * 一次分享的内容
 */
public class ShareData implements Cloneable {

    public String title;
    public String description;
    /**
     * 分享出去的网页
     */
    public String target;
    public String imageUrl;
    public Bitmap thumb;
    public String localImagePath;
    public String miniProgramPath;
    public String sourceChannel;
    public String shareFlag;
    /**
     * 小程序码、网页地址、图片和头像，用于长图分享
     */
    public String code;
    public String webUrl;
    public String imgUrl;
    public String portraitUrl;
    public String mediaUrl;

    @Override
    public ShareData clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy: the clone holds the same thumb Bitmap, so changing a
        // field of one leaves the other alone, but recycling the bitmap affects both.
        return (ShareData) super.clone();
    }
}
