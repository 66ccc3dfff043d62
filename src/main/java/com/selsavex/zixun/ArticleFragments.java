/*
 * Builds the article body fragment with its URL placed in the arguments, and defines the listener
 * an article page implements for comments and collect state.
 */
package com.selsavex.zixun;

import android.os.Bundle;

/**
 * 文章页的网页正文
 */
public class ArticleFragments {

    /** 文章页收到的正文事件 */
    public interface CommentListener {
        default void onSendComment(String content) {
        }

        void setCollected(boolean collected);
    }

    public static CollectFragment createFragment(String url) {
        CollectFragment fragment = new CollectFragment();
        Bundle args = new Bundle();
        // The receiving fragment must read the same "HttpUrl" key.
        args.putString("HttpUrl", url);
        fragment.setArguments(args);
        return fragment;
    }
}
