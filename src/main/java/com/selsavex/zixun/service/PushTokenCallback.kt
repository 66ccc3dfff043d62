/*
 * Retrofit callback for the push-token request; its response and failure handlers are both empty,
 * so the result is not used.
 */
package com.selsavex.zixun.service

import com.selsavex.zixun.model.BaseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PushTokenCallback : Callback<BaseEntity> {
    override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {

    }

    override fun onFailure(call: Call<BaseEntity>, t: Throwable) {

    }
}
