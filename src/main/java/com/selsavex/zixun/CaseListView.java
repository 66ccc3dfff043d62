package com.selsavex.zixun;

/**
 * 案例列表页面
 */
public interface CaseListView extends BaseView3 {
}
