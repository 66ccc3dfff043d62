package com.selsavex.zixun.model.account;

import com.selsavex.zixun.model.BaseEntity;

/**
 * 校验短信验证码或密码的结果，只用基类的状态和提示
 */
public class CheckCodePassWordCEntity extends BaseEntity {
}
