package com.selsavex.zixun.model.coin;

import java.io.Serializable;

/**
 * 等级说明里的一级；列表随 CoinAboutLevelEntity 写入 Parcel，所以可序列化
 */
public class CoinAboutLevelItemEntity implements Serializable {
}
