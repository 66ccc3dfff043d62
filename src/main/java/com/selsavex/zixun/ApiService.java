package com.selsavex.zixun;

import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.city.CityBaiduEntity;
import com.selsavex.zixun.model.city.GeoCityEntity;
import com.selsavex.zixun.model.cases.CaseDetailEntity;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.model.cases.CaseListLabelEntity;
import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;
import com.selsavex.zixun.model.home.AdPopupEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;


import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 服务器接口，每个调用一个路径，路径名即方法名
 */
public interface ApiService {

    @GET("getAdList")
    Call<AdEntity> getAdList(@QueryMap Map<String, Object> params);

    @GET("getAdPopup")
    Call<AdPopupEntity> getAdPopup(@Query("position") int position);

    @POST("reportInstall")
    Call<BaseEntity> reportInstall(@Body Map<String, Object> params);

    @POST("getUserInfo")
    Observable2<LoginEntity> getUserInfo(@Body Map params);

    @POST("submitReservation")
    Observable2<BaseEntity> submitReservation(@Body Map<String, Object> params);

    @GET("getCityByLocation")
    Call<GeoCityEntity> getCityByLocation(@QueryMap Map<String, String> params);

    @GET
    Call<CityBaiduEntity> getCityByIp(@Url String url);

    @POST("logout")
    Call<BaseEntity> getLogoutCall();

    @GET("loadBanner")
    Observable2<BannerAdEntity> loadBanner(@Query("position") int position);

    @GET("loadMeituList")
    Observable2<MeituListEntity> loadMeituList(@QueryMap Map<String, Object> params);

    @POST("fetchCases")
    Observable2<CaseListEntity> fetchCases(@Body Map<String, Object> params);

    @GET("fetchLabels")
    Observable2<CaseListLabelEntity> fetchLabels();

    @GET("loadCaseDetail")
    Observable2<CaseDetailEntity> loadCaseDetail(@Query("id") String id);

    @GET("searchReviews")
    Observable2<ReviewSearchListEntity> searchReviews(@QueryMap Map<String, Object> params);

    @POST("submitReview")
    Observable2<ReviewSubmitEntity> submitReview(@Body Map<String, Object> body);
}
