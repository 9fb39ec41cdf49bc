/*
 * Retrofit interface for a single paged GET endpoint. It sends appid, page, page size and type as
 * query parameters and returns the raw body as an Observable.
 */
package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 每日一图接口
 */
public interface MeiziTuApi {

    @GET("api/getWanAn")
    Observable<ResponseBody> getWanAnApi(@Query("appid") String appid, @Query("page") String page,
                                         @Query("pageNum") String pageNum, @Query("type") String type);
}
