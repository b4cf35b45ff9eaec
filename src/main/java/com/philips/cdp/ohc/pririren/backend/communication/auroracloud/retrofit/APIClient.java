/*
 * Builds Retrofit instances for the config endpoints. Each call creates a new OkHttp client with
 * one-minute connect, read and write timeouts, a lenient Gson converter and an RxJava2 call
 * adapter.
 */
package com.philips.cdp.ohc.pririren.backend.communication.auroracloud.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    // The setting config.url (set by the local backend stand-in) points the config files elsewhere.
    public static final String BASE_URL_CONFIG = System.getProperty("config.url", "https://www.philips.com/c-dam/b2c/apps/zalvoria-toothbrush-connect/master/ohcsolutions/");

    /**
     * The url becomes the base that relative request paths resolve against; Retrofit rejects a
     * base URL whose path does not end in a slash.
     */
    public Retrofit getRetrofitInstance(String url) {
        OkHttpClient okClient = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES).readTimeout(60,
                TimeUnit.SECONDS).writeTimeout(60,
                TimeUnit.SECONDS).build();

        // Lenient mode lets Gson accept JSON that its strict parser would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        return new Retrofit.Builder().baseUrl(url).client(okClient).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
