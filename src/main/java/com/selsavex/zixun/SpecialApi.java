/*
 * Retrofit declarations for album endpoints, each returning an Observable2: details by id sent as
 * a query parameter, a page of albums from a body of parameters, and related albums by tag.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.SpecailDetailEntity;
import com.selsavex.zixun.model.SpecailListEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 专辑的服务器接口：详情、分页列表、同标签的相关专辑
 */
public interface SpecialApi {

    @GET("getSpecialDetail")
    Observable2<SpecailDetailEntity> getSpecialDetail(@Query("special_id") String specialId);

    /**
     * The whole map becomes the request body through the Retrofit converter, so every key is sent
     * as given.
     */
    @POST("getSpecialListByParams")
    Observable2<SpecailListEntity> getSpecialListByParams(@Body Map<String, Object> params);

    @GET("getSpecialListByTag")
    Observable2<SpecailListEntity> getSpecialListByTag(@Query("tag") String tag);
}
