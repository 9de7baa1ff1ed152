/*
 * Builds Retrofit ApiService instances with an RxJava call adapter and Gson conversion, and caches
 * one service per effective base URL. getService is synchronized, so concurrent callers share the
 * plain HashMap one at a time and never build two services for the same URL.
 */
package com.welmeren.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final Map<String, ApiService> services = new HashMap<>();

    /**
     * 系统属性 shoppingguide.api 可替换占位的服务器地址
     */
    public static synchronized ApiService getService(String baseUrl) {
        // When the shoppingguide.api system property is set, it overrides baseUrl and also becomes
        // the cache key, so every baseUrl then maps to one shared service.
        String url = System.getProperty("shoppingguide.api", baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }
}
