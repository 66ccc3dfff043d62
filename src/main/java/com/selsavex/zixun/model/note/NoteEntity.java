package com.selsavex.zixun.model.note;

/**
 * 攻略列表头部的笔记（note）；没有页面读它的字段
 */
public class NoteEntity {
}
