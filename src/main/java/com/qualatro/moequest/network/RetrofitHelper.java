/*
 * Holds the logged-in user in four static strings and builds Retrofit service objects for EssayApi
 * and MeiziTuApi. The statics start empty, are filled by LoginActivity.saveUser and are emptied by
 * SettingActivity's logout. Each getter builds a new Retrofit against the base URL from
 * R.string.api_base_url, with the RxJava call adapter, so service methods return Observables.
 */
package com.qualatro.moequest.network;

import com.msc.light.R;
import com.qualatro.moequest.MoeQuestApp;
import com.qualatro.moequest.network.api.EssayApi;
import com.qualatro.moequest.network.api.MeiziTuApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit帮助类：当前登录用户和各接口服务，服务器地址见 R.string.api_base_url
 */
public class RetrofitHelper {

    /**
     * "" is the logged-out value. Callers test userid.equals(""), so these fields must never be
     * set to null.
     */
    public static String userid = "";
    public static String username = "";
    public static String headimage = "";
    public static String persionalSign = "";

    public static EssayApi getEssayApi() {
        return createApi(EssayApi.class);
    }

    public static MeiziTuApi getMeiziTuApi() {
        return createApi(MeiziTuApi.class);
    }

    /**
     * A new Retrofit instance is built on every call. No converter factory is added, so the
     * services use ResponseBody, which Retrofit handles without one. The base URL must end in "/"
     * for Retrofit to resolve the relative "api/..." paths under it.
     */
    private static <T> T createApi(Class<T> clazz) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MoeQuestApp.getContext().getString(R.string.api_base_url))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
