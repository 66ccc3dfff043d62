package com.selsavex.zixun;

/**
 * 完成了有金币奖励的任务（如绑定手机），金币数要刷新
 */
public class CoinGetEvent {
}
