/*
 * Retrofit callback for the device report request; both handlers have empty bodies, so the request
 * is sent without acting on the result.
 */
package com.selsavex.zixun.service

import com.selsavex.zixun.model.BaseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceReportCallback : Callback<BaseEntity> {
    override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {

    }

    override fun onFailure(call: Call<BaseEntity>, t: Throwable) {

    }
}
