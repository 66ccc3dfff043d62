/*
 * Lets the reservation presenter read the form's parameters as a raw HashMap.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * 免费预约表单：提交的参数
 */
public interface ReservationView extends BaseView3 {

    HashMap getParams();
}
