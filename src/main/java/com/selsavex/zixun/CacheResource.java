package com.selsavex.zixun;

import java.io.File;

/**
 * Wraps the cache file that FileCache.getResource returns on a hit.
 */
public class CacheResource {

    private final File file;

    public CacheResource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
