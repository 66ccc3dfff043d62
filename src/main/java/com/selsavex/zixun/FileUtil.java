package com.selsavex.zixun;

import android.content.Context;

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

    public static void writeFile(Context context, String content, String name) {
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.e("FileUtil", "write " + name + " failed: " + e);
        } finally {
            IoUtil.close(out);
        }
    }

    /**
     * 文件不存在时返回空串
     */
    public static String readFile(Context context, String name) {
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
            return out.toString("UTF-8");
        } finally {
            IoUtil.close(in);
        }
    }
}
