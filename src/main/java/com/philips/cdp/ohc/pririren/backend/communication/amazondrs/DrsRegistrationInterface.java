/*
 * Retrofit endpoint that exchanges an authorization code for tokens at the same path as the
 * refresh call, sending OAuth 2.0 form fields including a PKCE code_verifier; both calls decode
 * into SignUpResponse.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DrsRegistrationInterface {

    @FormUrlEncoded
    @POST("/auth/O2/token")
    Call<SignUpResponse> registration(
            @Field("grant_type") String grantType,
            @Field("code") String code,
            @Field("redirect_uri") String redirect_uri,
            @Field("client_id") String client_id,
            @Field("code_verifier") String code_verifier);
}
