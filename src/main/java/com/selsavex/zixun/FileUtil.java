/*
 * Reads and writes UTF-8 text files in the app's private files directory and in assets, and saves
 * bitmaps and drawables as image files. Text IO failures become false or an empty string. The save
 * and read aliases all go through saveToFile and readFile, and readStream closes every stream it
 * reads.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 应用私有目录和assets里的文本文件
 */
public class FileUtil {

    /** 写入应用私有文件，成功时返回 true */
    public static boolean saveToFile(Context context, String content, String name) {
        // MODE_PRIVATE replaces any earlier content; try-with-resources closes the stream on
        // success and on failure.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger.e("FileUtil", "write " + name + " failed: " + e);
            return false;
        }
    }

    public static void writeFile(Context context, String content, String name) {
        // The boolean result is dropped; callers that need it use saveToFile.
        saveToFile(context, content, name);
    }

    /**
     * 文件不存在时返回空串
     */
    public static String readFile(Context context, String name) {
        // Checking first turns a missing file into "" without an exception; other read errors also
        // give "", so "" cannot tell an empty file from a missing one.
        if (!new File(context.getFilesDir(), name).exists()) {
            return "";
        }
        try {
            return readStream(context.openFileInput(name));
        } catch (IOException e) {
            return "";
        }
    }

    public static String readAssetFile(Context context, String name) {
        try {
            return readStream(context.getAssets().open(name));
        } catch (IOException e) {
            return "";
        }
    }

    public static void saveString(Context context, String content, String name) {
        writeFile(context, content, name);
    }

    public static String readString(Context context, String name) {
        return readFile(context, name);
    }

    public static void saveList(Context context, String json, String name) {
        writeFile(context, json, name);
    }

    public static void clearCache(Context context, String name) {
        // deleteFile removes the file from the private files directory that saveToFile writes, not
        // from the cache directory.
        context.deleteFile(name);
    }

    /**
     * 缓存目录下的子目录，没有时创建
     */
    public static String getTempDir(String name) {
        File dir = new File(MyApp.getAppContext().getCacheDir(), name);
        // The path is returned even when mkdirs fails; only the log records the failure.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.e("FileUtil", "cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    /**
     * 拍照用的图片文件，位于缓存的 images 目录
     */
    public static File createImageFile(String fileName) {
        return new File(getTempDir("images"), fileName);
    }

    /**
     * 存为JPEG，质量逐步降低直到不超过 maxKb
     */
    public static File saveBitmapToFile(String dir, Bitmap bitmap, int maxKb) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        // Quality steps 100, 90 and on down to 20; after the pass at 20 it becomes 10 and the loop
        // ends, even if the image is still over the limit.
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxKb * 1024 && quality > 10);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // Only the last pass is written, so the file holds just the final compression.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            IoUtil.close(fos);
        }
        return file;
    }

    /**
     * 存进相册目录（应用的 Pictures 目录）；失败时返回 null
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        try {
            return saveBitmapToFile(context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).getPath(), bitmap, 1024);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 把图片资源存成PNG文件，返回路径；失败时返回空串
     */
    public static String saveDrawableToFile(Context context, int drawableRes, int quality) {
        android.graphics.drawable.Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return "";
        }
        // Drawables with no intrinsic size report -1, and createBitmap needs at least 1 pixel, so
        // such drawables become 1x1.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new android.graphics.Canvas(bitmap));
        // One name per resource id, so saving the same drawable again overwrites its earlier file.
        File file = new File(getTempDir("logo"), "logo_" + drawableRes + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so quality has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            IoUtil.close(out);
        }
    }

    /** 缓存目录下的文件，没有时创建 */
    public static File getCacheFile(String name) {
        File file = new File(getCachePath(), name);
        try {
            // createNewFile leaves an existing file untouched, so its contents survive.
            file.createNewFile();
        } catch (IOException e) {
            Logger.e("FileUtil", "cannot create " + file);
        }
        return file;
    }

    /** 让系统相册收录这张图片 */
    public static void refreshGallery(Context context, String path) {
        android.media.MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static String getCachePath() {
        return MyApp.getAppContext().getCacheDir().getAbsolutePath();
    }

    private static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are collected first and decoded once, so a multibyte character split across
            // two 4096-byte reads stays whole.
            return out.toString("UTF-8");
        } finally {
            IoUtil.close(in);
        }
    }
}
