/*
 * Declares two GET requests for JSON files relative to the Retrofit base URL, each returning the
 * raw, unparsed body.
 */
package com.philips.cdp.ohc.pririren.backend.communication.auroracloud.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;

public interface ConfigInterface {
    @GET("appconfig.json")
    Call<ResponseBody> getConfig();

    @GET("dynamic_screen_config.json")
    Call<ResponseBody> getCategoryConfig();
}
