/*
 * Declares the gateway endpoints as a Retrofit interface. Retrofit builds the implementation,
 * joins each relative path to the base URL, turns @Body maps or objects into request bodies with
 * its registered converter, and parses replies into the declared entity types. A method returning
 * Call gives a request that the caller runs with execute or enqueue, and each Call runs once. A
 * method returning Observable2 needs a call adapter for that type registered on the Retrofit
 * instance, or Retrofit rejects the method when it is first used. Several method names differ from
 * their paths, so look up a call by its annotation, not by its name.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.GoldEntity;
import com.selsavex.zixun.model.ReplyCommentEntity;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CollectedStatusEntity;
import com.selsavex.zixun.model.ImageModelEntity;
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
import com.selsavex.zixun.model.meitu.FreePlaceEntity;
import com.selsavex.zixun.model.meitu.InspirationAtlasEntity;
import com.selsavex.zixun.model.meitu.InspirationTitleEntity;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituDetailInfo;
import com.selsavex.zixun.model.meitu.RecommendEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;
import com.selsavex.zixun.model.meitu.PictureConfigEntity;
import com.selsavex.zixun.model.meitu.SaveAtlasResult;


import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 服务器接口，每个调用一个路径，路径名即方法名
 */
public interface ApiService {

    /**
     * Every entry of the map becomes a query parameter, and Retrofit throws if a key or value is
     * null, so leave out empty entries before calling.
     */
    @GET("getAdList")
    Call<AdEntity> getAdList(@QueryMap Map<String, Object> params);

    /**
     * A primitive int is always sent, so position=0 still goes out as a parameter.
     */
    @GET("getAdPopup")
    Call<AdPopupEntity> getAdPopup(@Query("position") int position);

    @POST("reportInstall")
    Call<BaseEntity> reportInstall(@Body Map<String, Object> params);

    /**
     * The raw Map type lets any keys and values through, and the converter decides how they are
     * written.
     */
    @POST("getUserInfo")
    Observable2<LoginEntity> getUserInfo(@Body Map params);

    @POST("submitReservation")
    Observable2<BaseEntity> submitReservation(@Body Map<String, Object> params);

    /**
     * Values must already be Strings, so the caller formats numbers first; a null entry makes
     * Retrofit throw.
     */
    @GET("getCityByLocation")
    Call<GeoCityEntity> getCityByLocation(@QueryMap Map<String, String> params);

    @GET
    Call<CityBaiduEntity> getCityByIp(@Url String url);

    /**
     * This POST has no body parameter, so Retrofit sends an empty request body.
     */
    @POST("logout")
    Call<BaseEntity> getLogoutCall();

    @GET("loadBanner")
    Observable2<BannerAdEntity> loadBanner(@Query("position") int position);

    @POST("loadMeituList")
    Observable2<MeituListEntity> loadMeituList(@Body Map<String, Object> params);

    @POST("fetchCases")
    Observable2<CaseListEntity> fetchCases(@Body Map<String, Object> params);

    @GET("fetchLabels")
    Observable2<CaseListLabelEntity> fetchLabels();

    /**
     * If id is null, Retrofit leaves the id parameter out of the query instead of sending an empty
     * value.
     */
    @GET("loadCaseDetail")
    Observable2<CaseDetailEntity> loadCaseDetail(@Query("id") String id);

    /**
     * Object values are turned into text by the converter's string conversion, which defaults to
     * toString.
     */
    @GET("searchReviews")
    Observable2<ReviewSearchListEntity> searchReviews(@QueryMap Map<String, Object> params);

    @POST("submitReview")
    Observable2<ReviewSubmitEntity> submitReview(@Body Map<String, Object> body);

    /**
     * Both parameters are sent, and index, being an int, is present even when it is 0.
     */
    @GET("loadDetail")
    Observable2<MeituDetailInfo> loadDetail(@Query("id") String id, @Query("index") int index);

    @GET("loadLabels")
    Observable2<LabelListEntity> loadLabels();

    @POST("getCollectStatus")
    Observable2<CollectedStatusEntity> getCollectStatus(@Body Map<String, Object> params);

    @POST("addToInspiration")
    Observable2<BaseEntity> addToInspiration(@Body Map<String, Object> params);

    @POST("cancelCollect")
    Observable2<BaseEntity> cancelCollect(@Body Map<String, Object> params);

    @GET("getPictureConfig")
    Observable2<PictureConfigEntity> getPictureConfig();

    @GET("getFreePlace")
    Observable2<FreePlaceEntity> getFreePlace();

    @GET("loadCaseInfo")
    Observable2<PictureCaseInfoEntity> loadCaseInfo(@Query("id") String id);

    @GET("loadCollects")
    Observable2<InspirationAtlasEntity> loadCollects();

    /**
     * The value is sent as label_name; a null value leaves the parameter out.
     */
    @GET("fetchTitles")
    Observable2<InspirationTitleEntity> fetchTitles(@Query("label_name") String labelName);

    @POST("insertEntity")
    Observable2<BaseEntity> insertEntity(@Body Map<String, Object> params);

    @POST("submitAtlas")
    Observable2<SaveAtlasResult> submitAtlas(@Body Map<String, Object> params);

    @POST("addComment")
    Observable2<CommentItemEntity> addComment(@Body Map<String, Object> params);

    @POST("fetchComments")
    Observable2<ArticleDetailEntity> fetchComments(@Body Map<String, Object> params);

    @POST("supportComment")
    Observable2<BaseEntity> supportComment(@Body Map<String, Object> params);

    /**
     * The path contains a slash and resolves under the base URL, so a base ending in /api/ gives
     * /api/comment/support; Retrofit rejects a base URL without a trailing slash.
     */
    @POST("comment/support")
    Observable2<GoldEntity> supportArticleComment(@Body Map<String, Object> params);

    @POST("getComment")
    Observable2<CommentItemEntity> getComment(@Body Map<String, Object> params);

    @POST("getReplies")
    Observable2<ReplyCommentEntity> getReplies(@Body Map<String, Object> params);

    @POST("deleteComment")
    Observable2<BaseEntity> deleteComment(@Body Map<String, Object> params);

    @POST("getArticleDetail")
    Observable2<ArticleDetailInfo> getArticleDetail(@Body Map<String, Object> params);

    /**
     * Uses the same path as followUser further down; this one returns Observable2, the other a
     * Call, and both parse a CoinEntity.
     */
    @POST("followUser")
    Observable2<CoinEntity> attention(@Body Map<String, Object> params);

    /**
     * Uses the same path as unfollowUser below and differs from it only in return type.
     */
    @POST("unfollowUser")
    Observable2<CoinEntity> cancelAttention(@Body Map<String, Object> params);

    @POST("supportWithCoin")
    Observable2<CoinEntity> supportWithCoin(@Body Map<String, Object> params);

    @POST("sendVerifyCode")
    Observable2<VerifyCodeEntity> sendVerifyCode(@Body Map<String, Object> params);

    @GET("getVerifyCode")
    Observable2<VerifyCodeEntity> getVerifyCode();

    @POST("checkPassword")
    Observable2<CheckCodePassWordCEntity> checkPassword(@Body Map<String, Object> params);

    @POST("sendSmsCode")
    Observable2<VerifyCodeEntity> sendSmsCode(@Body Map<String, Object> params);

    @POST("loginByPassword")
    Observable2<LoginEntity> loginByPassword(@Body Map<String, Object> params);

    @POST("loginByCode")
    Observable2<LoginEntity> loginByCode(@Body Map<String, Object> params);

    @POST("resetPassword")
    Observable2<BaseEntity> resetPassword(@Body Map<String, Object> params);

    @GET("getInspirationDetail")
    Observable2<SaveAtlasResult> getInspirationDetail(@Query("id") String id);

    @GET("getInspirationPictures")
    Observable2<MeituListEntity> getInspirationPictures(@QueryMap Map<String, Object> params);

    /**
     * Each MultipartBody.Part in the list is added as given, so its name, file name and content
     * type must be set when the parts are built.
     */
    @Multipart
    @POST("uploadFile")
    Observable2<ImageModelEntity> uploadFile(@Part List<MultipartBody.Part> files);

    @POST("register")
    Observable2<LoginEntity> register(@Body Map<String, Object> params);

    /**
     * The body is a raw Map, as in getUserInfo.
     */
    @POST("reportTask")
    Observable2<CoinResult> reportTask(@Body Map params);

    /**
     * Keys are typed Object, so the converter decides how non-String keys are written.
     */
    @POST("updateFaceImage")
    Call<BaseEntity> updateFaceImage(@Body Map<Object, Object> params);

    @POST("collect")
    Observable2<BaseEntity> collect(@Body Map<Object, Object> params);

    @POST("uncollect")
    Observable2<BaseEntity> uncollect(@Body Map<Object, Object> params);

    /**
     * This is the Call form of attention, and nothing is sent until the Call is executed or
     * enqueued.
     */
    @POST("followUser")
    Call<CoinEntity> followUser(@Body Map<String, Object> params);

    @POST("unfollowUser")
    Call<CoinEntity> unfollowUser(@Body Map<String, Object> params);

    @POST("deleteInspiration")
    Observable2<BaseEntity> deleteInspiration(@Body Map<String, Object> params);

    @POST("moveInspiration")
    Observable2<BaseEntity> moveInspiration(@Body Map<String, Object> params);

    @GET("getPushToken")
    Call<BaseEntity> getPushToken();

    @POST("reportDevice")
    Call<BaseEntity> reportDevice(@Body Map<String, String> params);

    /**
     * The ResponseBody comes back unparsed; the caller reads it once and must close it to free the
     * connection.
     */
    @GET("getCollects")
    Call<okhttp3.ResponseBody> getCollects();

    @GET("fetchFilterList")
    Observable2<com.selsavex.zixun.model.topic.TopicFilterListEntity> fetchFilterList();

    @POST("fetchTopicList")
    Observable2<com.selsavex.zixun.model.home.topic.TopicListEntity> fetchTopicList(@Body Map<String, Object> params);

    @POST("vote")
    Call<com.selsavex.zixun.model.task_center.CoinEntity> vote(@Body Map<String, Object> params);

    @POST("cancelVoteRequest")
    Call<com.selsavex.zixun.model.task_center.CoinEntity> cancelVoteRequest(@Body Map<String, Object> params);

    /**
     * The reply is unparsed, as in getCollects, and must be closed after reading.
     */
    @GET("search/hot")
    Call<okhttp3.ResponseBody> hotSearch();

    /**
     * A null keyword omits the parameter; other values are URL-encoded by Retrofit.
     */
    @GET("search/tags")
    Call<okhttp3.ResponseBody> searchTags(@Query("keyword") String keyword);

    @GET("fetchRecommendList")
    Observable2<RecommendEntity> fetchRecommendList();

    @POST("fetchEntity")
    Observable2<BaseEntity> fetchEntity(@Body Map<String, Object> params);

    @GET("getBalance")
    Observable2<com.selsavex.zixun.model.user.BalanceEntity> getBalance();

    @GET("loadQuestions")
    Observable2<com.selsavex.zixun.model.task_center.DrawOutQuestionResult> loadQuestions();

    @GET("loadMedals")
    Observable2<com.selsavex.zixun.model.task_center.MedalResult> loadMedals();

    @GET("getAuthenticResult")
    Observable2<com.selsavex.zixun.model.task_center.AuthenticResult> getAuthenticResult();

    @POST("submitAuthentication")
    Observable2<BaseEntity> submitAuthentication(@Body Map<String, Object> params);

    @GET("fetchMessageTypes")
    Observable2<com.selsavex.zixun.model.user.MessageTypeListEntity> fetchMessageTypes();

    /**
     * A null type leaves the parameter out of the query.
     */
    @GET("fetchMessages")
    Observable2<com.selsavex.zixun.model.user.MessageContentListEntity> fetchMessages(@Query("type") String type);

    @POST("fetchCoinReward")
    Observable2<com.selsavex.zixun.model.task_center.CoinResult> fetchCoinReward(@Body Map<String, Object> params);

    @GET("getCityList")
    Observable2<com.selsavex.zixun.model.city.CityListEntity> getCityList();

    @POST("reserve")
    Observable2<com.selsavex.zixun.model.reservation.ReservationResult> reserve(@Body Map<String, Object> params);

    @GET("fetchDecorationList")
    Observable2<com.selsavex.zixun.model.home.DecorationProgressEntity> fetchDecorationList();

    @POST("fetchDecorationProgress")
    Observable2<BaseEntity> fetchDecorationProgress(@Body Map<String, Object> params);

    @GET("fetchChannels")
    Observable2<com.selsavex.zixun.model.home.ChannelListEntity> fetchChannels();

    /**
     * The entity itself is the body, serialized whole by the converter rather than built from a
     * map.
     */
    @POST("saveChannels")
    Observable2<BaseEntity> saveChannels(@Body com.selsavex.zixun.model.home.ChannelListEntity channels);

    @POST("commitPreferences")
    Observable2<BaseEntity> commitPreferences(@Body Map<String, Object> params);

    @GET("loadPreferenceInfo")
    Observable2<com.selsavex.zixun.model.user.UserPreferenceInfoEntity> loadPreferenceInfo();

    @POST("updateHouseInfo")
    Observable2<com.selsavex.zixun.model.user.BaseRedPacketEntity> updateHouseInfo(@Body Map<String, Object> params);

    @POST("loadStrategy")
    Observable2<com.selsavex.zixun.model.StrategyEntity> loadStrategy(@Body Map<String, Object> params);

    @POST("mergeAccount")
    Observable2<com.selsavex.zixun.model.account.MergeAccountEntity> mergeAccount(@Body Map<String, Object> params);

    @POST("getMergeResult")
    Observable2<com.selsavex.zixun.model.account.MergeResultEntity> getMergeResult(@Body Map<String, Object> params);

    @POST("changeAccountInfo")
    Observable2<BaseEntity> changeAccountInfo(@Body Map<String, Object> params);

    @POST("checkCodePassword")
    Observable2<CheckCodePassWordCEntity> checkCodePassword(@Body Map<String, Object> params);

    @GET("requestVerifyCode")
    Observable2<VerifyCodeEntity> requestVerifyCode();
}
