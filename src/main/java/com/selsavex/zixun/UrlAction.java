/*
 * Base class for link handlers: each holds the link, its context and an optional fragment, all
 * fixed at construction, and execute does the work.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * LinkRouter 对一个链接的处理：打开网页或把链接交给当前页面
 */
public abstract class UrlAction {
    public final Uri uri;
    public final Context context;
    /** 发起的 fragment，可为 null */
    public final Fragment fragment;

    public UrlAction(Uri uri, Context context, Fragment fragment) {
        this.uri = uri;
        this.context = context;
        this.fragment = fragment;
    }

    public abstract void execute();
}
