/*
 * Hands out the application context and Retrofit-built ApiService instances; getService and
 * getInstance both call createApiService, so each call builds a new service.
 */
package com.selsavex.zixun;

import android.content.Context;

public class ApiClient {

    public static Context getContext() {
        return MyApp.getInstance();
    }

    public static ApiService createApiService() {
        return RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public static ApiService getService() {
        return createApiService();
    }

    public static ApiService getInstance() {
        return createApiService();
    }
}
