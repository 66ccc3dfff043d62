/*
 * One-method contract the search screen implements so callers can read its city tag.
 */
package com.selsavex.zixun;

/**
 * 装修公司搜索页：搜索所在城市的标记
 */
public interface ZxSearchView {

    String getCityTag();
}
