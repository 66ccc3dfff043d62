package com.selsavex.zixun;

/**
 * 对话框和碎片页面的界面接口
 */
public interface BaseView3 {
}
