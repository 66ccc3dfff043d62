/*
 * Image cache key identified by its URI. Equality and hash follow the URI, and the file name is
 * the URI hashed by HashUtil.
 */
package com.selsavex.zixun;

/**
 * 图片缓存的键：图片地址
 */
public class CacheKey {

    private final String uri;

    public CacheKey(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /**
     * 缓存文件名
     */
    public String getFileName() {
        return HashUtil.hash(uri);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && ((CacheKey) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
