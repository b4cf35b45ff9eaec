/*
 * Retrofit POST that triggers a replenish order with the access token, accept-type and
 * type-version headers, decoding into ReplenishResponse.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import retrofit2.Call;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DrsReplenishInterface {
    @POST("/replenish/BrushSync")
    Call<ReplenishResponse> replenish(
            @Header("Authorization") String accessToken,
            @Header("x-amzn-accept-type") String accept,
            @Header("x-amzn-type-version") String version);
}
