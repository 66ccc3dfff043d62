/*
 * The view supplies both request parameter sets as raw HashMaps.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * 绑定手机号：绑定和发验证码的参数
 */
public interface AccountBindView extends BaseView3 {

    HashMap getBindParams();

    HashMap getSendCodeParams();
}
