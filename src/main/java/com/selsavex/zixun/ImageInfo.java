/*
 * Holds an image's width and height, both fixed at construction.
 */
package com.selsavex.zixun;

/**
 * 加载完成的图片尺寸
 */
public class ImageInfo {

    private final int width;
    private final int height;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
