/*
 * Retrofit GET of subscription info with the same three headers as the replenish call, decoding
 * into Subscription.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface DrsSubscriptionInfoInterface {

    @GET("/subscriptionInfo")
    Call<Subscription> subscription(
            @Header("Authorization") String accessToken,
            @Header("x-amzn-accept-type") String accept,
            @Header("x-amzn-type-version") String version);
}
