/*
 * Lazily builds a single Retrofit client on HOST_URL with a Gson converter and exposes the
 * generated ServiceApi_Interface.
 */
package com.lantarix.theframs.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppApi {
    private static AppApi instance;
    public ServiceApi_Interface apiService;

    private AppApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceApi_Interface.HOST_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ServiceApi_Interface.class);
    }

    /**
     * Synchronized, so concurrent first calls still build only one Retrofit instance.
     */
    public static synchronized AppApi getInstance() {
        if (instance == null) {
            instance = new AppApi();
        }
        return instance;
    }
}
