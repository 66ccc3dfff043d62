/*
 * Lazily created singleton with two FileCache directories under the app cache dir, one for main
 * images and one for small ones. A FileCache stores each key's bytes in a file named by
 * CacheKey.getFileName and counts a hit only when that file exists.
 */
package com.selsavex.zixun;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的磁盘缓存：大图和小图各一个目录
 */
public class CacheManager {

    private static CacheManager instance;

    private final FileCache mainFileCache;
    private final FileCache smallImageFileCache;

    private CacheManager(File cacheDir) {
        mainFileCache = new FileCache(new File(cacheDir, "image_main"));
        smallImageFileCache = new FileCache(new File(cacheDir, "image_small"));
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager(MyApp.getAppContext().getCacheDir());
        }
        return instance;
    }

    public FileCache getMainFileCache() {
        return mainFileCache;
    }

    public FileCache getSmallImageFileCache() {
        return smallImageFileCache;
    }

    public static class FileCache {
        private final File dir;

        FileCache(File dir) {
            this.dir = dir;
        }

        public boolean hasKey(CacheKey key) {
            return new File(dir, key.getFileName()).isFile();
        }

        public Object getResource(CacheKey key) {
            File file = new File(dir, key.getFileName());
            return file.isFile() ? new CacheResource(file) : null;
        }

        public void insert(CacheKey key, byte[] data) throws IOException {
            // The directory is created on the first insert; exists is checked first because mkdirs
            // returns false for a directory that is already there.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // Writing to a .tmp file and then renaming it means isFile checks never see a partly
            // written entry.
            File tmp = new File(dir, key.getFileName() + ".tmp");
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(data);
            } finally {
                IoUtil.close(out);
            }
            // A failed rename throws and leaves the .tmp file behind.
            if (!tmp.renameTo(new File(dir, key.getFileName()))) {
                throw new IOException("cannot store " + key.getUri());
            }
        }
    }
}
