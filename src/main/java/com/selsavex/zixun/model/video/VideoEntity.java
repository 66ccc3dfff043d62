package com.selsavex.zixun.model.video;

/**
 * 攻略列表头部的一条视频（video_list）；没有页面读它的字段
 */
public class VideoEntity {
}
