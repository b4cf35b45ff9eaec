/*
 * Retrofit endpoint that posts a form-encoded OAuth 2.0 refresh-token request; the leading slash
 * makes the path resolve from the base URL's host root, not from any base path.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DrsRefreshTokenInterface {
    @FormUrlEncoded
    @POST("/auth/O2/token")
    Call<SignUpResponse> refreshToken(
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken,
            @Field("client_id") String clientId);

}
