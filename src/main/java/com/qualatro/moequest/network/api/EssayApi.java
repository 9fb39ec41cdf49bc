/*
 * Retrofit interface for the server endpoints for versions, users, feeds, essays, letters and
 * messages. GET methods send their arguments as URL query parameters, and the @FormUrlEncoded POST
 * methods send them as form fields. Every method returns the raw ResponseBody as an Observable,
 * leaving JSON parsing to the callers. The paths have no leading slash, so they resolve under the
 * base URL's path.
 */
package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 版本、用户、动态、信件接口
 */
public interface EssayApi {

    @GET("api/checkVersion")
    Observable<ResponseBody> checkVersionApi(@Query("type") String type, @Query("projectName") String projectName);

    /**
     * LoginActivity posts the trimmed nickname with appid "1335" and reads "result" and a "user"
     * object from the reply.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<ResponseBody> loginApi(@Field("username") String username, @Field("appid") String appid);

    @GET("api/getUserInfo")
    Observable<ResponseBody> getUserInfoApi(@Query("userid") String userid, @Query("appid") String appid);

    @FormUrlEncoded
    @POST("api/editUserInfo")
    Observable<ResponseBody> editUserInfoApi(@Field("userid") String userid, @Field("appid") String appid,
                                             @Field("username") String username, @Field("sign") String sign,
                                             @Field("phone") String phone, @Field("sex") String sex,
                                             @Field("age") String age, @Field("address") String address,
                                             @Field("email") String email);

    @FormUrlEncoded
    @POST("api/upLoadHead")
    Observable<ResponseBody> upLoadHeadApi(@Field("userid") String userid, @Field("image") String image);

    /**
     * MyFeedActivity sends type "1" for its own posts or "2" for collected ones, with state "1",
     * and reads "feedInfoList" from the reply.
     */
    @GET("api/getFeed")
    Observable<ResponseBody> getFeedApi(@Query("userid") String userid, @Query("appid") String appid,
                                        @Query("type") String type, @Query("state") String state,
                                        @Query("page") String page, @Query("pageNum") String pageNum);

    @FormUrlEncoded
    @POST("api/feedPublish")
    Observable<ResponseBody> feedPublish(@Field("userid") String userid, @Field("appid") String appid,
                                         @Field("content") String content, @Field("image") String image,
                                         @Field("type") String type);

    @GET("api/getEssay")
    Observable<ResponseBody> getEssayApi(@Query("appid") String appid, @Query("page") String page,
                                         @Query("pageNum") String pageNum, @Query("type") String type);

    @FormUrlEncoded
    @POST("api/letterPublish")
    Observable<ResponseBody> letterPublishApi(@Field("userid") String userid, @Field("appid") String appid,
                                              @Field("title") String title, @Field("content") String content);

    /**
     * userid is the sender and receiverid the recipient. SendMessageActivity treats "result" 1 as
     * success.
     */
    @FormUrlEncoded
    @POST("api/sendMessage")
    Observable<ResponseBody> sendMessageApi(@Field("userid") String userid, @Field("receiverid") String receiverid,
                                            @Field("content") String content);
}
