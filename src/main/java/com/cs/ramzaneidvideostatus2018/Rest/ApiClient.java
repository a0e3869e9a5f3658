package com.cs.ramzaneidvideostatus2018.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for ApiInterface. The base URL is the system property "api.base.url",
 * by default the stand-in video API server on this machine.
 */
public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://127.0.0.1:8642/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
