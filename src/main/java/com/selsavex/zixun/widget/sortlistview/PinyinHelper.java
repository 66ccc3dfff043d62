/*
 * Maps a name to a lowercase pinyin key. exec first looks the whole name up in cityDict, a static
 * map that init fills lazily from the city_pinyin.txt asset. Otherwise it returns the pinyin of
 * the name's first character only, produced by pinyin4j as lowercase, toneless output with ü
 * written as v.
 */
package com.selsavex.zixun.widget.sortlistview;

import android.content.Context;
import android.text.TextUtils;

import com.selsavex.zixun.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinHelper {

    /**
     * Shared by all callers and never cleared. A repeated init overwrites equal keys.
     */
    public static HashMap<String, String> cityDict = new HashMap<>();

    public static String[] chineseToPinYin(char chin) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // ' ' 到 '}' 之间的字符直接返回原字符
        if (chin <= '}' && chin >= ' ') {
            return new String[]{String.valueOf(chin)};
        }
        // 将汉字转换成拼音
        return net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(chin, format);
    }

    public static String exec(Context context, String name, String defaultValue) throws BadHanyuPinyinOutputFormatCombination {
        // If the asset fails to load, the map stays empty and every call retries init.
        if (cityDict == null || cityDict.isEmpty()) {
            init(context);
        }

        if (TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        String pinyin = cityDict.get(name);
        if (!TextUtils.isEmpty(pinyin)) {
            return pinyin;
        }
        // Only the first character is converted and only its first reading is kept. A character
        // with no reading falls back to defaultValue.
        char[] chinese = name.toCharArray();
        StringBuilder sb = new StringBuilder();
        String[] strArrayPinyin = chineseToPinYin(chinese[0]);
        if (strArrayPinyin != null && strArrayPinyin.length > 0) {
            sb.append(strArrayPinyin[0]);
        } else {
            sb.append(defaultValue);
        }
        // Lowercasing also covers the ASCII path, e.g. "Apple" missing from the map gives "a".
        return sb.toString().toLowerCase();

    }

    public static void init(Context context) {
        BufferedInputStream bufferedInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedInputStream = new BufferedInputStream(context.getAssets().open("city_pinyin.txt"));
            bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, StandardCharsets.UTF_8));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Keeps only lines of exactly two space-separated parts whose second part is in
                // parentheses, e.g. "Foo (foo)" maps Foo to foo. Any other line is skipped.
                String[] arr = line.split(" ");
                if (arr != null && arr.length == 2 && arr[1].startsWith("(") && arr[1].endsWith(")")) {
                    arr[1] = arr[1].replaceAll("\\(", "");
                    arr[1] = arr[1].replaceAll("\\)", "");
                    cityDict.put(arr[0], arr[1]);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.e("PH", throwable.getMessage(), throwable);
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException ignored) {
            }

            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
