/*
 * Retrofit GET of one order's details, with the event instance id placed in the path and the same
 * auth and type headers as the other calls.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface OrderInfoInterface {
    /**
     * Retrofit URL-encodes the eventInstanceId value before substituting it into the path.
     */
    @GET("/getOrderInfo/{eventInstanceId}")
    Call<OrderInfo> orderInfo(
            @Path("eventInstanceId") String eventInstanceId,
            @Header("Authorization") String accessToken,
            @Header("x-amzn-accept-type") String accept,
            @Header("x-amzn-type-version") String version);
}
