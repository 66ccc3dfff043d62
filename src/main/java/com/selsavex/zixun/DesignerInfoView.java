package com.selsavex.zixun;

/**
 * 设计师信息页
 */
public interface DesignerInfoView extends BaseView2 {
}
