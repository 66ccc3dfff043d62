/*
 * Contract between the search page and its fragments: fragments report submitted keywords and read
 * or replace the history list, while state restoring is optional and does nothing by default.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import java.util.List;

/**
 * 搜索页和它的两个 fragment 之间：提交的关键词和最近的搜索记录
 */
public interface SearchCallback {

    void onKeywordSubmitted(String keyword);

    List<String> getHistory();

    void setHistory(List<String> history);

    default void onStateRestored(Bundle state) {
    }
}
