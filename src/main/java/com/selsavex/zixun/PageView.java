/*
 * View contract for paged lists that supplies paging and request parameter maps and a title for
 * each page position.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * 分页列表页面：提供分页和请求参数
 */
public interface PageView extends BaseView3 {
    HashMap<?, ?> getPageParams();

    HashMap<?, ?> getRequestParams();

    String getPageTitle(int pos);
}
