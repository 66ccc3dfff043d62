package com.selsavex.zixun;

/**
 * 收藏状态改变了
 */
public class CollectChangedEvent {
}
