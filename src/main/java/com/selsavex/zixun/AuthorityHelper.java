/*
 * Package name plus ".fileprovider", so com.example.app gives com.example.app.fileprovider.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * 应用 FileProvider 的 authority，与清单中声明的一致
 */
public class AuthorityHelper {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
