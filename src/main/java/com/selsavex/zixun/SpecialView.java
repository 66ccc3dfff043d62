package com.selsavex.zixun;

/**
 * 专辑列表和专辑详情页
 */
public interface SpecialView extends BaseView2 {
}
